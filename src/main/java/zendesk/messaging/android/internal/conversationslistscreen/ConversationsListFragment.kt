package zendesk.messaging.android.internal.conversationslistscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import conversation.items.ConversationItem
import conversation.items.ConversationListEntry
import conversation.items.LoadMoreItem
import events.MessagingEventDispatcher
import kotlinx.coroutines.launch
import settings.MessagingSettings
import zendesk.conversationkit.android.ConversationKit
import zendesk.core.ui.android.internal.model.ConversationEntry.LoadMoreStatus
import zendesk.messaging.android.internal.VisibleScreenTracker
import zendesk.messaging.android.internal.analytics.AnalyticsTracker
import zendesk.messaging.android.internal.conversationslistscreen.conversation.ConversationsListRepository

/**
 * The list of the user's conversations, with a button that starts a new one. Its activity
 * supplies ConversationKit and the settings ([Host]) and opens the conversations chosen here.
 */
internal class ConversationsListFragment : Fragment() {

    /** What the hosting activity supplies. */
    interface Host {
        val conversationKit: ConversationKit
        val messagingSettings: MessagingSettings
        val visibleScreenTracker: VisibleScreenTracker
        val messagingEventDispatcher: MessagingEventDispatcher
        val analyticsTracker: AnalyticsTracker

        fun openConversation(conversationId: String)
    }

    private val host: Host get() = requireActivity() as Host

    val conversationsListScreenViewModel: ConversationsListScreenViewModel by lazy {
        val host = host
        val factory = viewModelFactory {
            initializer {
                ConversationsListScreenViewModel(
                    host.messagingSettings,
                    host.conversationKit,
                    createSavedStateHandle(),
                    ConversationsListRepository(host.conversationKit),
                    host.visibleScreenTracker,
                    host.messagingEventDispatcher,
                    host.analyticsTracker
                )
            }
        }
        ViewModelProvider(this, factory)[ConversationsListScreenViewModel::class.java]
    }

    private val adapter = EntryAdapter()
    private var titleView: TextView? = null
    private var descriptionView: TextView? = null
    private var progressBar: ProgressBar? = null
    private var errorView: LinearLayout? = null
    private var newConversationButton: Button? = null

    fun openConversation(conversationId: String) {
        host.openConversation(conversationId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        titleView = TextView(context).also { root.addView(it) }
        descriptionView = TextView(context).also { root.addView(it) }
        progressBar = ProgressBar(context).also { root.addView(it) }
        errorView = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = "Conversations could not be loaded." })
            addView(Button(context).apply {
                text = "Retry"
                setOnClickListener { ListScreenMenuAction(this@ConversationsListFragment, 5).invoke() }
            })
        }.also { root.addView(it) }
        root.addView(
            RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = this@ConversationsListFragment.adapter
            },
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f)
        )
        newConversationButton = Button(context).apply {
            text = "New conversation"
            setOnClickListener { ListScreenMenuAction(this@ConversationsListFragment, 1).invoke() }
        }.also { root.addView(it) }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        host.visibleScreenTracker.lastVisibleScreen = SCREEN_NAME
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { conversationsListScreenViewModel.readOnlyState.collect { render(it) } }
                launch { host.messagingEventDispatcher.conversationWindowRequests.collect { openConversation(it) } }
            }
        }
    }

    override fun onDestroyView() {
        titleView = null
        descriptionView = null
        progressBar = null
        errorView = null
        newConversationButton = null
        super.onDestroyView()
    }

    private fun render(state: ConversationsListScreenState) {
        val theme = state.messagingTheme
        titleView?.apply {
            text = state.title
            setTextColor(theme.onBackgroundColor)
        }
        descriptionView?.apply {
            text = state.description
            setTextColor(theme.onBackgroundColor)
        }
        view?.setBackgroundColor(theme.backgroundColor)
        progressBar?.visibility = if (state.state == ConversationsListState.LOADING) View.VISIBLE else View.GONE
        val failed = state.state == ConversationsListState.FAILED_ENTRY_POINT ||
            state.state == ConversationsListState.FAILED_GET_MORE
        errorView?.visibility = if (failed) View.VISIBLE else View.GONE
        newConversationButton?.apply {
            isEnabled = state.createConversationState != CreateConversationState.LOADING
            setBackgroundColor(theme.primaryColor)
            setTextColor(theme.onPrimaryColor)
        }
        adapter.submit(state.conversationList)
    }

    private inner class EntryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var entries: List<ConversationListEntry> = emptyList()

        fun submit(list: List<ConversationListEntry>) {
            if (list == entries) return
            entries = list
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = entries.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(32, 24, 32, 24) }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = holder.itemView as TextView
            when (val entry = entries[position]) {
                is ConversationItem -> {
                    row.text = buildString {
                        append(entry.conversationTitle)
                        if (entry.unreadMessages > 0) append(" (").append(entry.unreadMessages).append(')')
                        append('\n').append(entry.latestMessage)
                        if (entry.formattedDateTimeStampString.isNotEmpty()) {
                            append(" · ").append(entry.formattedDateTimeStampString)
                        }
                    }
                    row.setTextColor(entry.conversationTitleTextColor)
                    row.contentDescription = entry.accessibilityTitle
                    row.setOnClickListener { EntryClickHandler(this@ConversationsListFragment, 0).invoke(entry) }
                }
                is LoadMoreItem -> {
                    row.text = when (entry.status) {
                        LoadMoreStatus.LOADING -> "Loading…"
                        LoadMoreStatus.FAILED -> entry.retryText
                        LoadMoreStatus.NONE -> "Load more"
                    }
                    row.setTextColor(
                        if (entry.status == LoadMoreStatus.FAILED) entry.failedRetryTextColor else entry.progressBarColor
                    )
                    row.setOnClickListener { EntryClickHandler(this@ConversationsListFragment, 1).invoke(entry) }
                }
            }
        }
    }

    private companion object {
        const val SCREEN_NAME = "ConversationsList"
    }
}
