package zendesk.messaging.android.internal.conversationscreen

import zendesk.conversationkit.android.model.AuthorType
import android.content.Context
import android.graphics.Color
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import conversation.header.ConversationHeaderRendering
import app.conversation.model.LinkAction
import app.conversation.model.Postback
import app.conversation.model.Reply
import app.conversation.model.WebViewAction
import app.message.model.FileMessageContainer
import app.message.model.FormMessageContainer
import app.message.model.ImageMessageContainer
import app.message.model.MessageContainer
import app.conversation.model.FailedStatus
import app.conversation.model.FileContent
import app.conversation.model.ImageContent
import functions.Callback
import functions.JobSubmitter
import functions.LogMessageSupplier
import messaging.view.ConversationState
import messaging.view.MessageLogState
import messaging.view.MessageLogStateSnapshot
import retryerror.RetryErrorRendering
import zendesk.messaging.R
import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView
import zendesk.messaging.android.internal.model.LoadMoreStatus
import zendesk.ui.android.common.buttonbanner.ButtonBannerView
import zendesk.ui.android.conversation.bottomsheet.BottomSheetRendering
import zendesk.ui.android.conversation.bottomsheet.BottomSheetView

/**
 * The conversation screen: a header with a back button and the title, the error of a screen that
 * failed with its retry button, the failed postback's banner, a loading indicator, the button that
 * loads older messages, the message log, the attach menu, the permission sheet and the composer.
 * [render] takes the screen's rendering and updates each part from it (the retry error, the banner
 * and the sheet through [RenderingUpdater]); scrolling the log to its top asks for older
 * messages through [ScrollPaginationAction].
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
    private val postbackErrorView = ButtonBannerView(context)
    private val bottomSheet = BottomSheetView(context)
    private var renderedOverLog: List<Any?>? = null
    private val progressBar = ProgressBar(context)
    private val loadEarlierButton = Button(context).apply { text = "Load earlier messages" }
    private val messageLog = MessageLogView(context)
    private val attachMenu = LinearLayout(context)
    private val cameraButton = Button(context).apply { text = "Camera" }
    private val galleryButton = Button(context).apply { text = "Gallery" }
    private val composer = EditText(context).apply { hint = "Type a message" }
    private val sendButton = Button(context).apply { text = "Send" }
    private val attachButton = Button(context).apply { text = "Attach" }

    init {
        orientation = VERTICAL
        headerView.addView(backButton)
        headerView.addView(titleView)
        addView(headerView)
        addView(errorView)
        addView(retryButton)
        addView(postbackErrorView)
        addView(progressBar)
        addView(loadEarlierButton)
        addView(messageLog, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        attachMenu.addView(cameraButton)
        attachMenu.addView(galleryButton)
        attachMenu.visibility = GONE
        addView(attachMenu)
        addView(bottomSheet)
        val composerRow = LinearLayout(context)
        composerRow.addView(composer, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        composerRow.addView(sendButton)
        composerRow.addView(attachButton)
        addView(composerRow)

        backButton.setOnClickListener { rendering.onBackButtonClicked() }
        retryButton.setOnClickListener { retryError.onRetryClicked() }
        loadEarlierButton.setOnClickListener(ConversationScreenCallback(this, 2).let { load -> OnClickListener { load() } })
        cameraButton.setOnClickListener { attachMenu.visibility = GONE; ScrollPaginationAction(this, 0).invoke() }
        galleryButton.setOnClickListener { attachMenu.visibility = GONE; state.galleryAction.invoke() }
        attachButton.setOnClickListener { attachMenu.visibility = if (attachMenu.visibility == VISIBLE) GONE else VISIBLE }
        sendButton.setOnClickListener {
            val text = composer.text?.toString()?.trim().orEmpty()
            if (text.isNotEmpty()) {
                composer.setText("")
                rendering.onSendButtonClicked(text)
            }
        }
        composer.doAfterTextChanged { rendering.onTextChanges(it?.toString().orEmpty()) }
        // Scrolled to its top, the log asks for the page of older messages.
        messageLog.P.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy < 0 && !recyclerView.canScrollVertically(-1)) ScrollPaginationAction(this@ConversationScreenView, 2).invoke()
            }
        })
        @Suppress("UNCHECKED_CAST")
        render(RenderingPassthrough(0) as (ConversationScreenRendering) -> ConversationScreenRendering)
    }

    fun render(renderingUpdate: (ConversationScreenRendering) -> ConversationScreenRendering) {
        rendering = renderingUpdate(rendering)
        val screenState = rendering.state
        state = ConversationScreenState(ConversationScreenDefaults().also { defaults ->
            defaults.screenState = screenState
            defaults.sendCallback = Callback { cursor -> rendering.onLoadMoreMessages(cursor as Double) }
            defaults.cameraAction = LogMessageSupplier { rendering.onAttachMenuItemClicked(Item(R.id.menu_action_camera, "Camera")) }
            defaults.galleryAction = LogMessageSupplier { rendering.onAttachMenuItemClicked(Item(R.id.menu_action_gallery, "Gallery")) }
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
        // The banner and the sheet are rendered again only when their part of the state changes.
        val overLog = listOf(screenState.showPostbackError, screenState.postbackErrorText, screenState.showBottomSheet, theme)
        if (overLog != renderedOverLog) {
            renderedOverLog = overLog
            postbackErrorView.a(RenderingUpdater(2, this, context))
            bottomSheet.render { RenderingUpdater(0, this, context).invoke(it) as BottomSheetRendering }
        }

        progressBar.visibility = if (screenState.loading) VISIBLE else GONE
        loadEarlierButton.visibility =
            if (screenState.conversation?.messages.isNullOrEmpty() || screenState.isLastPageReached) GONE else VISIBLE
        loadEarlierButton.isEnabled = screenState.loadMoreStatus == LoadMoreStatus.NONE
        cameraButton.visibility = if (screenState.cameraSupported) VISIBLE else GONE
        galleryButton.visibility = if (screenState.gallerySupported) VISIBLE else GONE
        attachButton.visibility = if (screenState.hideAttachButton) GONE else VISIBLE
        composer.isEnabled = !screenState.blockChatInput
        renderLog(screenState)
    }

    /** Shows the state's rows in the log, each cell's taps handed on to the rendering. */
    private fun renderLog(screenState: ConversationScreenState2) {
        val theme = screenState.theme
        // A message from the business side is offered to a user who reads older ones, also when it
        // came twice (a reload, then its own event) and scrollToBottom went false meanwhile.
        val seeLatest = screenState.conversation?.messages?.lastOrNull()?.author?.type != AuthorType.USER
        messageLog.render {
            MessageLogStateSnapshot(MessageLogState().apply {
                conversationState = ConversationState(
                    screenState.conversationScreenItems, screenState.scrollToBottom, emptyMap<Any, Any>(), false, seeLatest, false, "", theme, null
                )
                // A button of a carousel or a text hands on its action: a postback is sent, a
                // webview opens its conversation extension, a link opens.
                val action = Callback {
                    when (it) {
                        is Postback -> rendering.onSendPostbackMessage(it)
                        is WebViewAction -> rendering.webViewUriHandler(it.uri)
                        is LinkAction -> rendering.uriHandler(it.uri)
                    }
                }
                typingStyle = action
                badgeStyle = action
                composerStyle = object : JobSubmitter {
                    override fun invoke(uri: Any?, id: Any?) = rendering.uriHandler(uri as String)
                }
                headerStyle = Callback { (it as? Reply)?.let(rendering.onReplyActionSelected) }
                // The cells' urls: an image opens in the viewer, a webview action its extension, a link goes out.
                this.theme = object : zendesk.messaging.android.internal.m {
                    override fun a(uri: String, source: zendesk.android.messaging.UrlSource, fullscreen: Boolean) = when (source) {
                        zendesk.android.messaging.UrlSource.IMAGE -> rendering.onFileAttachmentClicked(uri)
                        zendesk.android.messaging.UrlSource.WEBVIEW_MESSAGE_ACTION -> rendering.webViewUriHandler(uri)
                        else -> rendering.uriHandler(uri)
                    }
                }
                messageAppearance = object : zendesk.messaging.android.internal.q_2 {
                    override fun b(uri: String, size: zendesk.core.ui.android.internal.model.MessageActionSize) = rendering.webViewUriHandler(uri)
                }
                // Taps on a failed text, an image, a file; a form's submit with its answers.
                footerStyle = Callback { row ->
                    when (row) {
                        is MessageContainer -> onMessageClicked(row.message)
                        is ImageMessageContainer -> onMessageClicked(row.message)
                        is Pair<*, *> -> @Suppress("UNCHECKED_CAST") rendering.onFormCompleted(row.first as FormMessageContainer, row.second as List<String>)
                    }
                }
                sendButtonStyle = Callback { (it as? FileMessageContainer)?.let { row -> onMessageClicked(row.message) } }
                // The loading row of older messages retries through the screen's load-more.
                avatarStyle = LogMessageSupplier { ConversationScreenCallback(this@ConversationScreenView, 2).invoke() }
            })
        }
    }

    /** A failed message is sent again; an image or a file opens. */
    private fun onMessageClicked(message: app.conversation.model.Message) {
        val content = message.content
        when {
            message.status is FailedStatus -> rendering.onFailedMessageClicked(message)
            content is ImageContent -> rendering.onFileAttachmentClicked(content.mediaUrl)
            content is FileContent -> rendering.onFileAttachmentClicked(content.mediaUrl)
        }
    }
}
