package zendesk.messaging.android.internal.conversationscreen

import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.conversation.model.Carousel
import app.conversation.model.FailedStatus
import app.conversation.model.FileContent
import app.conversation.model.Form
import app.conversation.model.FormResponse
import app.conversation.model.ImageContent
import app.conversation.model.LinkAction
import app.conversation.model.Message
import app.conversation.model.Postback
import app.conversation.model.Reply
import app.conversation.model.TextContent
import app.conversation.model.WebViewAction
import app.message.model.CarouselContainer
import app.message.model.FileMessageContainer
import app.message.model.FormMessageContainer
import app.message.model.ImageMessageContainer
import app.message.model.MessageContainer
import app.message.model.MessageItem
import app.message.model.QuickReply
import functions.Callback
import functions.JobSubmitter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import lifecycle.ProcessLifecycleEventObserver
import messaging.view.ConversationState
import messaging.view.MessageLogState
import messaging.view.MessageLogStateSnapshot
import rest.model.Upload
import zendesk.android.messaging.UrlSource
import zendesk.conversationkit.android.model.AuthorType
import zendesk.core.ui.android.internal.model.MessageDirection
import zendesk.core.ui.android.internal.model.MessagePosition
import zendesk.core.ui.android.internal.model.MessageShape
import zendesk.messaging.android.internal.model.LoadMoreStatus
import zendesk.messaging.android.internal.model.MessageSize
import zendesk.messaging.android.internal.conversationscreen.conversationextension.ConversationExtensionFragment
import zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.GuideArticleViewerActivity
import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListFragment

/**
 * The conversation screen for the conversation given as the [CONVERSATION_ID] argument. Its
 * activity supplies ConversationKit and the settings ([ConversationsListFragment.Host], as for the
 * list); back presses close it through [onCloseClicked].
 */
class ConversationFragment : Fragment() {

    /** Null until the fragment is created. */
    internal var viewModel: ConversationScreenViewModel? = null
        private set

    /** The Authorization header value that the user's attachments are fetched with. */
    val credentials: String? get() = viewModel?.credentials

    /** The running poll of the conversation, if any. */
    var pollingJob: Job? = null

    private var titleView: TextView? = null
    private var statusView: TextView? = null
    private var progressBar: ProgressBar? = null
    private var loadEarlierButton: Button? = null
    private var typingView: TextView? = null
    private var composer: EditText? = null
    private var messageLog: MessageLogView? = null

    /** The system's file picker; the picked file is sent to the conversation. */
    private val filePicker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> uri?.let(::sendFile) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val host = requireActivity() as ConversationsListFragment.Host
        val processLifecycle = ProcessLifecycleOwner.get().lifecycle
        val factory = viewModelFactory {
            initializer {
                val observer = ProcessLifecycleEventObserver().also { processLifecycle.addObserver(it) }
                ConversationScreenViewModel(
                    host.conversationKit,
                    host.messagingSettings,
                    createSavedStateHandle(),
                    observer,
                    processLifecycle
                )
            }
        }
        val model = ViewModelProvider(this, factory)[ConversationScreenViewModel::class.java]
        viewModel = model
        if (savedInstanceState == null) model.dispatch(ConversationStartedEvent.INSTANCE)
        requireActivity().onBackPressedDispatcher.addCallback(this, ConversationBackPressedCallback(this, 0))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        titleView = TextView(context).also { root.addView(it) }
        statusView = TextView(context).also { root.addView(it) }
        progressBar = ProgressBar(context).also { root.addView(it) }
        loadEarlierButton = Button(context).also { root.addView(it) }.apply {
            text = "Load earlier messages"
            setOnClickListener { loadEarlier() }
        }
        messageLog = MessageLogView(context).also {
            root.addView(it, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
        typingView = TextView(context).also { root.addView(it) }.apply { text = "Typing…" }
        val composerRow = LinearLayout(context).also { root.addView(it) }
        composer = EditText(context).apply {
            hint = "Type a message"
            doAfterTextChanged { text -> onComposerChanged(text?.toString().orEmpty()) }
        }
        composerRow.addView(composer, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        composerRow.addView(Button(context).apply {
            text = "Send"
            setOnClickListener { sendComposerText() }
        })
        composerRow.addView(Button(context).apply {
            text = "Attach"
            setOnClickListener { filePicker.launch("*/*") }
        })
        return root
    }

    /** Sends the composer's text, if any, and empties the composer. */
    fun sendComposerText() {
        val model = viewModel ?: return
        val text = composer?.text?.toString()?.trim().orEmpty()
        if (text.isEmpty()) return
        composer?.setText("")
        model.dispatch(SendTextMessage(text, null, emptyMap(), model.state.value.conversation?.id.orEmpty()))
    }

    /** Uploads the file at [uri] to the open conversation, with its name, size and MIME type; the kit reads its bytes. */
    private fun sendFile(uri: Uri) {
        val model = viewModel ?: return
        val conversationId = model.state.value.conversation?.id?.takeIf { it.isNotEmpty() } ?: return
        val resolver = requireContext().contentResolver
        var name = uri.lastPathSegment ?: "file"
        var size = uri.path?.let { java.io.File(it).length() } ?: 0L
        resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE), null, null, null)?.use {
            if (it.moveToFirst()) { name = it.getString(0) ?: name; size = it.getLong(1) }
        }
        val mimeType = resolver.getType(uri)
            ?: android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substringAfterLast('.', ""))
            ?: "application/octet-stream"
        model.dispatch(UploadFiles(listOf(Upload(uri.toString(), name, size, mimeType)), conversationId))
    }

    private fun onComposerChanged(text: String) {
        val model = viewModel ?: return
        val conversationId = model.state.value.conversation?.id.orEmpty()
        model.dispatch(PersistComposerTextAction(conversationId, text))
        if (conversationId.isEmpty()) return
        model.typingEvents.dispatchUserTypingEvent(
            if (text.isEmpty()) UserTypingStopEvent(conversationId) else UserTypingStartEvent(conversationId)
        )
    }

    private fun loadEarlier() {
        val model = viewModel ?: return
        val conversationId = model.state.value.conversation?.id?.takeIf { it.isNotEmpty() } ?: return
        val before = model.oldestMessageSeconds() ?: return
        model.dispatch(LoadMoreMessagesAction(conversationId, before))
    }

    /** Sends the postback of [action], with the button's text. */
    private fun onPostbackClicked(action: Postback) {
        val model = viewModel ?: return
        val conversationId = model.state.value.conversation?.id?.takeIf { it.isNotEmpty() } ?: return
        model.dispatch(SendPostbackMessage(conversationId, action.id, action.text))
    }

    /** Sends [reply]'s text, as the user would type it. */
    private fun onReplyClicked(reply: Reply) {
        val model = viewModel ?: return
        model.dispatch(SendTextMessage(reply.text, reply.payload, reply.metadata, model.state.value.conversation?.id.orEmpty()))
    }

    /** Sends the answers of [form]'s fields, in their order, as the form's response. */
    private fun onFormSubmitted(form: FormMessageContainer, answers: List<String>) {
        val model = viewModel ?: return
        val fields = (form.message.content as? Form)?.fields.orEmpty().zip(answers) { field, answer -> field.withAnswer(answer) }
        model.dispatch(SendFormResponse(fields, form, model.state.value.conversation?.id.orEmpty()))
    }

    /** A help centre article opens in the article viewer, any other link in the app that views it. */
    private fun onLinkClicked(uri: String) {
        if (ARTICLE_PATH.containsMatchIn(uri)) {
            startActivity(GuideArticleViewerActivity.createIntent(requireContext(), uri))
        } else {
            OpenUrlAction(UrlSource.TEXT, this, uri, false).invoke()
        }
    }

    /** A failed message is sent again; an image opens in the viewer, a file in the app that views it. */
    private fun onMessageClicked(message: Message) {
        val model = viewModel ?: return
        val content = message.content
        when {
            message.status is FailedStatus ->
                model.dispatch(ResendFailedMessageAction(message, model.state.value.conversation?.id.orEmpty()))
            content is ImageContent -> OpenUrlAction(UrlSource.IMAGE, this, content.mediaUrl, false).invoke()
            content is FileContent -> OpenUrlAction(UrlSource.TEXT, this, content.mediaUrl, false).invoke()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val model = viewModel ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { model.state.collect { render(it) } }
                launch { model.screenEventFlow.collect(ConversationEventCollector(this@ConversationFragment)) }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel?.dispatch(ConversationOpenedEvent.INSTANCE)
    }

    override fun onPause() {
        viewModel?.let { ConversationScreenNotifier(it, 0).invoke() }
        super.onPause()
    }

    override fun onDestroyView() {
        titleView = null
        statusView = null
        progressBar = null
        loadEarlierButton = null
        typingView = null
        composer = null
        messageLog = null
        super.onDestroyView()
    }

    /**
     * Leaves the conversation [conversationId] (null while none is loaded): the back press goes on
     * to the next handler, which pops this screen or finishes its activity.
     */
    fun onCloseClicked(conversationId: String?) {
        viewModel?.dispatch(ConversationClosedEvent.INSTANCE)
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    /** Opens the conversation extension at [url] in a sheet; [size] is the action's size name. */
    fun openExtension(url: String, size: String) {
        ConversationExtensionFragment.newInstance(url, size).show(childFragmentManager, null)
    }

    private fun render(state: ConversationScreenState2) {
        val theme = state.theme
        view?.setBackgroundColor(theme.backgroundColor)
        titleView?.apply {
            text = state.title
            setTextColor(theme.onBackgroundColor)
        }
        statusView?.apply {
            text = when {
                state.status == ConversationScreenStatus.FAILED -> "The conversation could not be loaded."
                state.showPostbackError -> "\"${state.postbackErrorText}\" could not be sent."
                else -> ""
            }
            visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
            setTextColor(theme.errorColor)
        }
        progressBar?.visibility = if (state.loading) View.VISIBLE else View.GONE
        loadEarlierButton?.visibility =
            if (state.conversation?.messages.isNullOrEmpty() || state.isLastPageReached) View.GONE else View.VISIBLE
        loadEarlierButton?.isEnabled = state.loadMoreStatus == LoadMoreStatus.NONE
        typingView?.visibility = if (state.showTypingIndicator) View.VISIBLE else View.GONE
        if (state.blockChatInput) composer?.isEnabled = false
        val rows = rows(state.conversation?.messages.orEmpty())
        // A message from the business side is offered to a user who reads older ones.
        val seeLatest = state.scrollToBottom && state.conversation?.messages?.lastOrNull()?.author?.type != AuthorType.USER
        messageLog?.render {
            MessageLogStateSnapshot(MessageLogState().apply {
                conversationState = ConversationState(
                    rows, state.scrollToBottom, emptyMap<Any, Any>(), false, seeLatest, false, "", theme, null
                )
                // A button of a carousel or a text hands on its action: a postback is sent, a
                // webview opens its conversation extension, a link opens.
                val action = Callback {
                    when (it) {
                        is Postback -> onPostbackClicked(it)
                        is WebViewAction -> openExtension(it.uri, it.size.name)
                        is LinkAction -> onLinkClicked(it.uri)
                    }
                }
                typingStyle = action
                badgeStyle = action
                composerStyle = object : JobSubmitter {
                    override fun invoke(uri: Any?, id: Any?) = onLinkClicked(uri as String)
                }
                headerStyle = Callback { (it as? Reply)?.let(::onReplyClicked) }
                // Taps on a failed text, an image, a file; a form's submit with its answers.
                footerStyle = Callback { row ->
                    when (row) {
                        is MessageContainer -> onMessageClicked(row.message)
                        is ImageMessageContainer -> onMessageClicked(row.message)
                        is Pair<*, *> -> onFormSubmitted(row.first as FormMessageContainer, row.second as List<String>)
                    }
                }
                sendButtonStyle = Callback { (it as? FileMessageContainer)?.let { row -> onMessageClicked(row.message) } }
            })
        }
    }

    /**
     * The log's rows: a cell a message, the user's to the end and the others' to the start under
     * their author's name, then the replies that the last message offers. A form that has its
     * response leaves the log; the response shows instead.
     */
    private fun rows(messages: List<Message>): List<MessageItem> {
        val token = viewModel?.credentials
        val answered = messages.mapNotNull { (it.content as? FormResponse)?.quotedMessageId }.toSet()
        val rows = messages.filter { it.content !is Form || it.id !in answered }.map { message ->
            val outbound = message.author.type == AuthorType.USER
            val direction = if (outbound) MessageDirection.OUTBOUND else MessageDirection.INBOUND
            val label = if (outbound) null else message.author.displayName
            val id = message.id
            val position = MessagePosition.STANDALONE
            val shape = MessageShape.STANDALONE
            when (message.content) {
                is ImageContent -> ImageMessageContainer(id, label, message.author.avatarUrl, direction, position, shape, message.status, message, null, token)
                is FileContent -> FileMessageContainer(id, label, message.author.avatarUrl, direction, position, shape, status = message.status, message = message, receipt = null)
                is Carousel -> CarouselContainer(id, label, message.author.avatarUrl, direction, position, shape, status = message.status, message = message, receipt = null)
                is Form -> FormMessageContainer(id, label, message.author.avatarUrl, direction, position, shape, status = message.status, message = message, receipt = null)
                else -> MessageContainer(id, label, message.author.avatarUrl, direction, position, shape, MessageSize.NORMAL, message.status, message, null)
            }
        }
        val replies = (messages.lastOrNull()?.content as? TextContent)?.actions.orEmpty().filterIsInstance<Reply>()
        return if (replies.isEmpty()) rows else rows + QuickReply("replies-" + messages.last().id, replies)
    }

    companion object {
        /** The argument (and saved state key) holding the id of the conversation to show. */
        const val CONVERSATION_ID = "CONVERSATION_ID"

        /** The path of a help centre article: its locale and its numeric id. */
        private val ARTICLE_PATH = Regex("/hc/[a-z-]+/articles/\\d+")
    }
}
