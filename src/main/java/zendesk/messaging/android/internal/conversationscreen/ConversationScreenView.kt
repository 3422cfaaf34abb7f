package zendesk.messaging.android.internal.conversationscreen

import android.content.Context
import android.graphics.Color
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.compat.CompatUtils.setInsetListener
import app.composer.MessageComposerRendering
import connectionbanner.ConnectionBannerRendering
import conversation.header.ConversationHeaderRendering
import functions.Callback
import loadingindicator.LoadingRendering
import messaging.view.MessageLogRendering
import retryerror.RetryErrorRendering
import waittime.WaitTimeBannerRendering
import waittime.WaitTimeType
import zendesk.core.ui.android.internal.xml.InsetType
import zendesk.messaging.R
import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView
import zendesk.messaging.android.internal.model.LoadMoreStatus
import zendesk.ui.android.common.buttonbanner.ButtonBannerView
import zendesk.ui.android.common.connectionbanner.ConnectionBannerView
import zendesk.ui.android.conversation.bottomsheet.BottomSheetRendering
import zendesk.ui.android.conversation.bottomsheet.BottomSheetView
import zendesk.ui.android.conversation.composer.MessageComposerView

/**
 * The conversation screen: a header with a back button and the title, the error of a screen that
 * failed with its retry button, the connection banner, the wait-time banner, the failed postback's
 * banner, a loading indicator, the button that loads older messages, the message log, the
 * permission sheet and the composer. [render] takes the screen's rendering and renders each part
 * from it through [RenderingMapper] (the header 0, older messages 2, the connection banner 3, the
 * log 4, the composer 5, loading 6, the wait time 7) or [RenderingUpdater] (the retry error, the
 * banner and the sheet); scrolling the log to its top asks for older messages through
 * [ScrollPaginationAction]. The window's insets pad it (CompatUtils).
 */
internal class ConversationScreenView(context: Context) : LinearLayout(context) {

    var rendering = ConversationScreenRendering()
        private set

    /** The rendering as the first commit's screen actions read it: its callbacks and its screen state. */
    @JvmField
    var state = ConversationScreenState(ConversationScreenDefaults())

    private val backButton = Button(context).apply { text = "Back"; setBackgroundColor(Color.TRANSPARENT) }
    private val titleView = TextView(context)
    private val headerView = LinearLayout(context)
    private val errorView = TextView(context)
    private val retryButton = Button(context)
    private var retryError = RetryErrorRendering()
    private val connectionBanner = ConnectionBannerView(context)
    private val waitTimeView = TextView(context).apply { setPadding(32, 16, 32, 16) }
    private val postbackErrorView = ButtonBannerView(context)
    private val bottomSheet = BottomSheetView(context)
    private var renderedOverLog: List<Any?>? = null
    private val progressBar = ProgressBar(context)
    private val loadEarlierButton = Button(context).apply { text = "Load earlier messages" }
    internal val messageLog = MessageLogView(context)
    private val composer = MessageComposerView(context)

    init {
        orientation = VERTICAL
        headerView.addView(backButton)
        headerView.addView(titleView)
        addView(headerView)
        addView(errorView)
        addView(retryButton)
        addView(connectionBanner)
        addView(waitTimeView)
        addView(postbackErrorView)
        addView(progressBar)
        addView(loadEarlierButton)
        addView(messageLog, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        addView(bottomSheet)
        addView(composer)
        setInsetListener(InsetType.TOP, InsetType.BOTTOM, InsetType.HORIZONTAL)

        backButton.setOnClickListener { rendering.onBackButtonClicked() }
        retryButton.setOnClickListener { retryError.onRetryClicked() }
        // The log's load-more listener (RenderingMapper's kind 2) loads the page before the first message.
        loadEarlierButton.setOnClickListener { messageLog.T.scrollStyle.invoke(true) }
        // Scrolled to its top, the log asks for the page of older messages.
        messageLog.P.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy < 0 && !recyclerView.canScrollVertically(-1)) ScrollPaginationAction(this@ConversationScreenView, 2).invoke()
            }
        })
        @Suppress("UNCHECKED_CAST")
        render(RenderingPassthrough(0) as (ConversationScreenRendering) -> ConversationScreenRendering)
    }

    @Suppress("UNCHECKED_CAST")
    fun render(renderingUpdate: (ConversationScreenRendering) -> ConversationScreenRendering) {
        rendering = renderingUpdate(rendering)
        val screenState = rendering.state
        state = ConversationScreenState(ConversationScreenDefaults().also { defaults ->
            defaults.screenState = screenState
            defaults.sendCallback = Callback { cursor -> rendering.onLoadMoreMessages(cursor as Double) }
        })
        val theme = screenState.theme
        setBackgroundColor(theme.backgroundColor)
        titleView.text = screenState.title
        titleView.setTextColor(theme.onBackgroundColor)
        // The header takes its colours from the header rendering: the title and the back button on
        // the primary colour. The first rendering, before the screen's state, has no logo url to parse.
        if (screenState.imageUrl != null) {
            val header = (RenderingMapper(this, 0).invoke(ConversationHeaderRendering()) as ConversationHeaderRendering).state
            header.backgroundColor?.let(headerView::setBackgroundColor)
            header.titleColor?.let(titleView::setTextColor)
            header.backButtonColor?.let(backButton::setTextColor)
        }

        val failed = screenState.status == ConversationScreenStatus.FAILED
        retryError = RenderingUpdater(context, this).invoke(retryError) as RetryErrorRendering
        errorView.text = retryError.state.messageText
        retryError.state.messageTextColor?.let(errorView::setTextColor)
        retryButton.text = retryError.state.buttonText
        errorView.visibility = if (failed) VISIBLE else GONE
        retryButton.visibility = errorView.visibility
        connectionBanner.render { RenderingMapper(this, 3).invoke(it) as ConnectionBannerRendering }
        renderWaitTime(RenderingMapper(this, 7).invoke(WaitTimeBannerRendering()) as WaitTimeBannerRendering)
        // The banner and the sheet are rendered again only when their part of the state changes.
        val overLog = listOf(screenState.showPostbackError, screenState.postbackErrorText, screenState.showBottomSheet, theme)
        if (overLog != renderedOverLog) {
            renderedOverLog = overLog
            postbackErrorView.a(RenderingUpdater(2, this, context))
            bottomSheet.render { RenderingUpdater(0, this, context).invoke(it) as BottomSheetRendering }
        }

        val loading = (RenderingMapper(this, 6).invoke(LoadingRendering()) as LoadingRendering).state
        progressBar.visibility = if (loading.isLoading) VISIBLE else GONE
        loadEarlierButton.visibility =
            if (screenState.conversation?.messages.isNullOrEmpty() || screenState.isLastPageReached) GONE else VISIBLE
        loadEarlierButton.isEnabled = screenState.loadMoreStatus == LoadMoreStatus.NONE
        messageLog.onFormFieldChanged = rendering.onFormFieldChanged
        messageLog.render { RenderingMapper(this, 4).invoke(it) as MessageLogRendering }
        composer.render { RenderingMapper(this, 5).invoke(it) as MessageComposerRendering }
    }

    /** Tells where the user stands in the queue for an agent, while the state knows it. */
    private fun renderWaitTime(waitTime: WaitTimeBannerRendering) {
        val state = waitTime.state
        waitTimeView.visibility = if (state.waitTimeType == WaitTimeType.NONE) GONE else VISIBLE
        waitTimeView.text = when (state.waitTimeType) {
            WaitTimeType.QUEUE_POSITION -> context.getString(R.string.zma_wait_time_queue_position)
            WaitTimeType.WAIT_TIME -> context.getString(R.string.zma_wait_time_estimated)
            WaitTimeType.NONE -> ""
        }
        state.textColor?.let(waitTimeView::setTextColor)
        state.backgroundColor?.let(waitTimeView::setBackgroundColor)
    }
}
