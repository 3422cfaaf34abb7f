/*
 * Builds the conversations list screen from plain widgets in a vertical stack and redraws it on
 * each render. render first applies the caller's update to the screen rendering. It then derives
 * each part's rendering (header, banner, loading, list, retry error, create button, bottom sheet)
 * through ConversationsListRenderingLambda or ConversationsListScreenFunction, keeps it in a
 * field, and copies its text, colours and visibility into the widgets. Click listeners read those
 * fields when tapped, so they use the handlers of the latest render. The list's adapter calls the
 * rendering's last-item handler once its last row is bound.
 */
package zendesk.messaging.android.internal.conversationslistscreen

import adapters.MessageListAdapter
import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.avatar.AvatarImageState
import app.events4.RenderingMapper
import button.ButtonRendering
import connectionbanner.ConnectionBannerRendering
import connectionbanner.ConnectionBannerStatus
import conversation.BaseViewHolder
import conversation.LoadMoreViewHolder
import conversation.MessageViewHolder
import conversation.header.ConversationHeaderRendering
import conversation.items.ConversationItem
import conversation.items.ConversationListEntry
import conversation.items.LoadMoreItem
import conversation.ui.ConversationCellState
import conversation.ui.ConversationCellView
import conversationslist.ConversationsListViewRendering
import functions.LogMessageSupplier
import loadingindicator.LoadingRendering
import retryerror.RetryErrorRendering
import zendesk.ui.android.common.loadmore.LoadMoreView
import zendesk.ui.android.conversation.avatar.AvatarMask
import zendesk.ui.android.conversation.bottomsheet.BottomSheetRendering
import zendesk.ui.android.conversation.bottomsheet.BottomSheetView

/**
 * The conversations list screen: a header with a back button, the connection banner, a loading
 * indicator, the list, an error with a retry button, the new conversation button and a bottom
 * sheet that offers to retry a failed new conversation. [render] takes the screen's rendering and
 * updates each part from it.
 */
internal class ConversationsListScreenView(
    context: Context,
    @JvmField val dependencies: ConversationsListScreenDependencies
) : LinearLayout(context) {

    /**
     * Starts from the builder's state when the builder gave one. A retry tap runs
     * ConversationsListScreenCallback kind 1 and then kind 0, in that order; reaching the last
     * entry runs kind 0 alone.
     */
    var rendering = ConversationsListScreenRendering(
        state = dependencies.extensionState ?: ConversationsListScreenState(),
        onBackButtonClicked = { dependencies.onDismiss?.invoke() },
        onRetryItemClickLambda = {
            ConversationsListScreenCallback(this, 1).invoke()
            ConversationsListScreenCallback(this, 0).invoke()
        },
        onListItemClickLambda = { dependencies.onConversationSelected?.invoke(it) },
        onLastItemScrolled = { ConversationsListScreenCallback(this, 0).invoke() }
    )
        private set

    /**
     * Each part's rendering is kept between renders because its mapping in render takes the
     * previous rendering and returns the next.
     */
    private var headerRendering = ConversationHeaderRendering()
    private var bannerRendering = ConnectionBannerRendering()
    private var loadingRendering = LoadingRendering()
    private var listRendering = ConversationsListViewRendering()
    private var retryErrorRendering = RetryErrorRendering()
    private var buttonRendering = ButtonRendering()

    // On the header's colour, in the header's back-button colour.
    private val backButton = Button(context).apply { text = "Back"; setBackgroundColor(android.graphics.Color.TRANSPARENT) }
    private val titleView = TextView(context)
    private val descriptionView = TextView(context)
    private val headerView = LinearLayout(context)
    private val bannerView = TextView(context)
    private val progressBar = ProgressBar(context)
    private val listAdapter = EntryAdapter()
    private val listView = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context)
        adapter = listAdapter
    }
    private val retryMessageView = TextView(context)
    private val retryButton = Button(context)
    private val retryErrorView = LinearLayout(context)
    private val createButton = Button(context)
    /**
     * Made by ConversationsListScreenCallback kind 3; the cast throws if the result is not a
     * BottomSheetView.
     */
    private val bottomSheetView = ConversationsListScreenCallback(context, 3).invoke() as BottomSheetView

    /**
     * The order of the addView calls is the order on screen, from top to bottom.
     */
    init {
        orientation = VERTICAL
        headerView.addView(backButton)
        headerView.addView(LinearLayout(context).apply {
            orientation = VERTICAL
            addView(titleView)
            addView(descriptionView)
        })
        addView(headerView)
        addView(bannerView)
        addView(progressBar)
        // Zero height with weight 1 lets the list take whatever height the other children leave.
        addView(listView, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        retryErrorView.orientation = VERTICAL
        retryErrorView.addView(retryMessageView)
        retryErrorView.addView(retryButton)
        addView(retryErrorView)
        addView(createButton)
        addView(bottomSheetView)
        // The listeners read the part renderings at tap time, not at setup, so each tap uses the
        // handlers from the most recent render.
        backButton.setOnClickListener { headerRendering.onBackButtonClicked() }
        retryButton.setOnClickListener { retryErrorRendering.onRetryClicked() }
        createButton.setOnClickListener { buttonRendering.onButtonClicked() }
        // One render here draws the initial state before any update arrives; the fields above are
        // already set, because their initializers run before this block.
        render { it }
    }

    fun render(renderingUpdate: (ConversationsListScreenRendering) -> ConversationsListScreenRendering) {
        // The update gets the current rendering and returns the next one; the fragment, for
        // instance, copies in a new state.
        rendering = renderingUpdate(rendering)
        val state = rendering.state
        setBackgroundColor(state.messagingTheme.backgroundColor)

        headerRendering = ConversationsListRenderingLambda(this, 0).invoke(headerRendering) as ConversationHeaderRendering
        headerRendering.state.let { header ->
            titleView.text = header.title
            descriptionView.text = header.description
            // A null or empty description takes no space.
            descriptionView.visibility = if (header.description.isNullOrEmpty()) GONE else VISIBLE
            // Colours are applied only when set; a null leaves the colour from an earlier render
            // in place.
            header.backgroundColor?.let { headerView.setBackgroundColor(it) }
            header.titleColor?.let { titleView.setTextColor(it); descriptionView.setTextColor(it) }
            header.backButtonColor?.let { backButton.setTextColor(it) }
        }
        // Visibility follows the screen state's toolbarCloseButtonVisible, not the header
        // rendering.
        backButton.visibility = if (state.toolbarCloseButtonVisible) VISIBLE else GONE

        bannerRendering = ConversationsListRenderingLambda(this, 4).invoke(bannerRendering) as ConnectionBannerRendering
        bannerRendering.state.let { banner ->
            bannerView.text = when (banner.status) {
                ConnectionBannerStatus.DISCONNECTED -> "Offline"
                ConnectionBannerStatus.CONNECTING -> "Connecting…"
                ConnectionBannerStatus.RECONNECTING -> "Reconnecting…"
                else -> ""
            }
            bannerView.visibility = if (bannerView.text.isEmpty()) GONE else VISIBLE
            banner.backgroundColor?.let { bannerView.setBackgroundColor(it) }
            banner.textColor?.let { bannerView.setTextColor(it) }
        }

        loadingRendering = ConversationsListRenderingLambda(this, 2).invoke(loadingRendering) as LoadingRendering
        progressBar.visibility = if (loadingRendering.state.isLoading) VISIBLE else GONE

        listRendering = ConversationsListRenderingLambda(this, 3).invoke(listRendering) as ConversationsListViewRendering
        // The adapter rebinds only when this list differs from the last one it took.
        listAdapter.submit(listRendering.state.conversations)

        retryErrorRendering = ConversationsListScreenFunction(context, this, 3).invoke(retryErrorRendering) as RetryErrorRendering
        retryErrorRendering.state.let { error ->
            retryMessageView.text = error.messageText
            retryButton.text = error.buttonText
            error.messageTextColor?.let { retryMessageView.setTextColor(it) }
            error.buttonTextColor?.let { retryButton.setTextColor(it) }
        }
        // Only FAILED_ENTRY_POINT swaps the list for the retry error; every other state shows the
        // list and hides the error.
        val failed = state.state == ConversationsListState.FAILED_ENTRY_POINT
        retryErrorView.visibility = if (failed) VISIBLE else GONE
        listView.visibility = if (failed) GONE else VISIBLE

        buttonRendering = ConversationsListScreenFunction(context, this, 1).invoke(buttonRendering) as ButtonRendering
        buttonRendering.state.let { button ->
            createButton.text = button.text
            // Disabled while its rendering is loading, so the button takes no taps meanwhile.
            createButton.isEnabled = !button.isLoading
            button.backgroundColor?.let { createButton.setBackgroundColor(it) }
            button.textColor?.let { createButton.setTextColor(it) }
        }
        // Shown while canStartNewConversation is null (not yet known) or true; only false hides
        // it.
        createButton.visibility = if (state.canStartNewConversation != false) VISIBLE else GONE

        // Like the other parts, the sheet gets its rendering from ConversationsListScreenFunction
        // on each render.
        bottomSheetView.render {
            ConversationsListScreenFunction(this, context).invoke(it) as BottomSheetRendering
        }
    }

    /**
     * The list's rows: a conversation as a ConversationCellView (its avatar, title, last message,
     * time and unread count), the load-more row as a LoadMoreView that RenderingMapper kind 4 renders
     * (its retry goes to the rendering's retry).
     */
    private inner class EntryAdapter : RecyclerView.Adapter<BaseViewHolder>() {
        private var entries: List<ConversationListEntry> = emptyList()

        fun submit(list: List<ConversationListEntry>) {
            // Lists compare element by element, so an equal list skips notifyDataSetChanged.
            if (list == entries) return
            entries = list
            // Every row is rebound, because the adapter keeps no diff.
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = entries.size

        /**
         * Type 0 is a conversation; any other entry, such as the load-more row, is type 1.
         */
        override fun getItemViewType(position: Int): Int = if (entries[position] is ConversationItem) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
            if (viewType == 0) {
                // Full width, as tall as the cell needs.
                MessageViewHolder(ConversationCellView(parent.context).apply { layoutParams = RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT) })
            } else {
                // The row keeps a spinner's height while it has nothing to show.
                val row = LoadMoreView(parent.context).apply { minimumHeight = (48 * resources.displayMetrics.density).toInt() }
                // The row's retry reads listRendering when tapped, so it uses the latest list
                // rendering's retry.
                LoadMoreViewHolder(row) { listRendering.onRetryItemClickLambda() }
            }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            // A conversation binds the cell state that cellState builds; a load-more row is
            // rendered by RenderingMapper kind 4, whose callback goes to the row's retry.
            when (val entry = entries[position]) {
                is ConversationItem -> (holder as MessageViewHolder).content.bind(cellState(entry))
                is LoadMoreItem -> (holder as LoadMoreViewHolder).let { row ->
                    row.loadMoreView.a(RenderingMapper(4, MessageListAdapter { row.callback.invoke(it) }, entry))
                }
            }
            // After the layout pass: loading more changes the list, which a bind must not do.
            if (position == entries.size - 1) listView.post { listRendering.onLastItemScrolled() }
        }

        /** What [entry]'s row shows, its tap opening the conversation. */
        private fun cellState(entry: ConversationItem) = ConversationCellState(
            entry.participantName, entry.conversationTitle, entry.latestMessage, entry.latestMessageOwner,
            AvatarImageState(uri = entry.avatarUrl.takeIf { it.isNotEmpty() }?.let(Uri::parse), mask = AvatarMask.CIRCLE),
            entry.formattedDateTimeStampString, entry.unreadMessages, LogMessageSupplier { listRendering.onListItemClickLambda(entry) },
            entry.accessibilityTitle, entry.unreadMessagesColor, entry.dateTimestampTextColor, entry.lastMessageTextColor,
            entry.conversationParticipantsTextColor, entry.conversationTitleTextColor,
        )
    }

    companion object {
        /** Request code of the bottom sheet. */
        const val bottomSheetRequest = 1

        /** The bottom sheet's action: asks again for a new conversation. */
        @JvmStatic
        fun retry(view: ConversationsListScreenView) {
            // Does nothing when the builder set no onCreateNew.
            view.dependencies.onCreateNew?.invoke()
        }
    }
}
