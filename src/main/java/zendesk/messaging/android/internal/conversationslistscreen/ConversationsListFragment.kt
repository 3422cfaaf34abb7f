/*
 * Shows the user's conversations through ConversationsListScreenView and feeds it from a
 * ConversationsListScreenViewModel, which is built from what the hosting activity supplies through
 * Host. onCreateView wires the screen's buttons and entries to ListScreenMenuAction and
 * EntryClickHandler and seeds the screen with the view model's current state. onViewCreated then
 * collects, while the view is started, the view model's state (rendered with the host's theme),
 * its events, and the dispatcher's requests to open a conversation. Conversations opened through
 * openConversation go to the host.
 */
package zendesk.messaging.android.internal.conversationslistscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import builder.ConversationsListScreenBuilder
import androidx.appcompat.app.k_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.message.model.MessagingTheme
import events.MessagingEventDispatcher
import kotlinx.coroutines.launch
import permissions.PermissionRequester
import settings.MessagingSettings
import zendesk.conversationkit.android.ConversationKit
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
        /**
         * These are the dependencies that the view model's factory is built from.
         */
        val conversationKit: ConversationKit
        val messagingSettings: MessagingSettings
        val visibleScreenTracker: VisibleScreenTracker
        val messagingEventDispatcher: MessagingEventDispatcher
        val analyticsTracker: AnalyticsTracker

        /** The theme that the screens draw with. */
        val messagingTheme: MessagingTheme

        /**
         * Reached through openConversation below, which the dispatcher's requests also use.
         */
        fun openConversation(conversationId: String)
    }

    /**
     * Valid only while the fragment is attached; the cast throws if the activity does not
     * implement Host.
     */
    private val host: Host get() = requireActivity() as Host

    /** What asks for the notification permission: the hosting activity. */
    val permissionRequester: PermissionRequester get() = requireActivity() as PermissionRequester

    /**
     * Scoped to this fragment and created on first read, which onCreateView does, so the activity
     * must already be attached by then.
     */
    val conversationsListScreenViewModel: ConversationsListScreenViewModel by lazy {
        val host = host
        val factory = ConversationsListViewModelFactory(
            host.messagingSettings,
            host.conversationKit,
            ConversationsListRepository(host.conversationKit),
            host.messagingEventDispatcher,
            host.analyticsTracker,
            k_2(requireActivity())
        )
        ViewModelProvider(this, factory)[ConversationsListScreenViewModel::class.java]
    }

    /** The screen's view while the fragment has one. */
    var conversationListScreen: ConversationsListScreenView? = null
        private set

    fun openConversation(conversationId: String) {
        host.openConversation(conversationId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val builder = ConversationsListScreenBuilder().apply {
            // Each builder handler is a ListScreenMenuAction with its own kind, wrapped by action
            // so that the builder can take it.
            onDismiss = action(ListScreenMenuAction(this@ConversationsListFragment, 0))
            onCreateNew = action(ListScreenMenuAction(this@ConversationsListFragment, 1))
            onLoadMore = action(ListScreenMenuAction(this@ConversationsListFragment, 3))
            onErrorAction = action(ListScreenMenuAction(this@ConversationsListFragment, 4))
            onRefresh = action(ListScreenMenuAction(this@ConversationsListFragment, 5))
            onConversationSelected = object : Hc.c_2 {
                // The entry must be non-null; a null one throws before EntryClickHandler runs.
                override fun invoke(entry: Any?): Any? = EntryClickHandler(this@ConversationsListFragment, 0).invoke(entry!!)
            }
            // The screen starts from the view model's present state, so its first render does not
            // wait for the collector.
            extensionState = conversationsListScreenViewModel.readOnlyState.value
        }
        return ConversationsListScreenView(requireContext(), ConversationsListScreenDependencies(builder))
            .also { conversationListScreen = it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Noted before collection starts, each time a view is created.
        host.visibleScreenTracker.lastVisibleScreen = SCREEN_NAME
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    conversationsListScreenViewModel.readOnlyState.collect { state ->
                        // The list draws with the activity's theme (the user's colours over it).
                        conversationListScreen?.render { it.copy(state = state.copy(messagingTheme = host.messagingTheme)) }
                    }
                }
                // After each load the list is idle (nothing is being fetched): its collector asks for the notification permission.
                launch { conversationsListScreenViewModel.eventFlow.collect(ConversationListCollector(this@ConversationsListFragment, 1)) }
                // Requests to open a conversation are handled only while the view is started, like
                // the collectors above.
                launch { host.messagingEventDispatcher.conversationWindowRequests.collect { openConversation(it) } }
            }
        }
    }

    override fun onDestroyView() {
        // Dropping the reference keeps the old view from outliving its lifecycle, and any later
        // render call through the nullable reference does nothing.
        conversationListScreen = null
        super.onDestroyView()
    }

    private fun action(block: () -> Unit): Hc.a_2 = object : Hc.a_2 {
        // Returns the block's Unit as the Hc.a_2 result.
        override fun invoke(): Any? = block()
    }

    private companion object {
        /**
         * The name recorded as the last visible screen.
         */
        const val SCREEN_NAME = "ConversationsList"
    }
}
