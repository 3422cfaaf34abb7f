package zendesk.messaging.android.internal.conversationscreen

import android.content.Context
import android.util.Base64
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.conversation.model.Author
import app.conversation.model.Conversation
import app.conversation.model.FailedStatus
import app.conversation.model.FileContent
import app.conversation.model.FormResponse
import app.conversation.model.ImageContent
import app.conversation.model.Message
import app.conversation.model.MessageFactory
import app.conversation.model.Postback
import app.conversation.model.Reply
import app.conversation.model.TextContent
import app.conversation.util.toEpochMillis
import events.MessagingEventDispatcher
import events.ZendeskMessage
import java.time.LocalDateTime
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import lifecycle.ProcessLifecycleEventObserver
import rest.model.Upload
import settings.MessagingSettings
import typing.NoActivity
import upload.UploadHandler
import zendesk.android.messaging.UrlSource
import zendesk.conversationkit.android.ConversationEvent
import zendesk.conversationkit.android.ConversationKit
import zendesk.conversationkit.android.ConversationKitResult
import zendesk.conversationkit.android.OpenWebViewMessageReceived
import zendesk.conversationkit.android.model.AuthorType
import zendesk.conversationkit.android.model.MessageStatus
import zendesk.messaging.android.internal.MessagingRegistry
import zendesk.messaging.android.internal.model.LoadMoreStatus

/**
 * The conversation screen's state and the events it hands to the screen's coordinator. The
 * conversation kit's events reach the state through [ConversationScreenEventHandler]; the state,
 * the shown messages and the user's typing go on through [ConversationScreenEventCollector]s.
 * Flags that must survive recreation (revoked access, the proactive message's referral and reply,
 * the draft text and the restored uris) are kept in [savedStateHandle] as well.
 */
internal class ConversationScreenViewModel(
    private val conversationKit: ConversationKit,
    messagingSettings: MessagingSettings,
    @JvmField val savedStateHandle: SavedStateHandle,
    private val processLifecycleEventObserver: ProcessLifecycleEventObserver,
    private val lifecycle: Lifecycle,
    @JvmField val uploadHandler: UploadHandler,
    @JvmField val eventDispatcher: MessagingEventDispatcher,
    newMessagesText: String
) : ViewModel() {

    val stateFlow = MutableStateFlow(
        ConversationScreenState2(
            title = messagingSettings.title,
            description = messagingSettings.description,
            imageUrl = messagingSettings.logoUrl,
            composerText = savedStateHandle.get<String>(COMPOSER_TEXT_KEY).orEmpty(),
            restoredUris = savedStateHandle.get<List<String>>("RESTORED_URIS_KEY").orEmpty(),
            blockChatInput = savedStateHandle.get<Boolean>("KEY_USER_ACCESS_REVOKED") == true,
            hideAttachButton = !conversationKit.config.integration.attachmentsEnabled
        )
    )

    /** The screen state, read-only. */
    val conversationScreenState: StateFlow<ConversationScreenState2> = stateFlow.asStateFlow()

    /** The screen state, as the coordinator renders it. */
    val state: StateFlow<ConversationScreenState2> get() = conversationScreenState

    @JvmField
    val typingEvents = ConversationTypingEvents(processLifecycleEventObserver, lifecycle, viewModelScope)

    /** [typingEvents], under the name the composer's send (ConversationLambda's branch 8) reads. */
    val j: ConversationTypingEvents get() = typingEvents

    /** The conversations open on screen. */
    val messagingRegistry = MessagingRegistry

    /** Builds the log's rows; [newMessagesText] marks where the messages the user hasn't read begin. */
    val conversationRepository = ConversationRepository(MessageLogEntryMapper(newMessagesText) { credentials })

    val displaySettings = DisplaySettings().apply { hidden = savedStateHandle.get<Boolean>("KEY_USER_ACCESS_REVOKED") == true }

    /** The messages of the conversation shown, as the app's events report them. */
    val messagesFlow = MutableStateFlow<List<ZendeskMessage>>(emptyList())

    /** The proactive message that opened this screen, if one did. */
    val proactiveNotificationId: Int? = savedStateHandle.get<Int>(PROACTIVE_NOTIFICATION_ID)

    /** The reload after the realtime connection came back, while it runs. */
    var job: Job? = null

    private val screenEventChannel = Channel<ConversationScreenEvents>(Channel.UNLIMITED)

    /** One-off events for the coordinator: links, media and files to open, extensions, uploads. */
    val screenEventFlow: Flow<ConversationScreenEvents> =
        merge(screenEventChannel.receiveAsFlow(), uploadHandler.processedFiles)

    private val pollingEventChannel = Channel<ConversationScreenEvents>(Channel.UNLIMITED)

    /** Polling's start and stop, as the screen opens and closes. */
    val pollingEventFlow: Flow<ConversationScreenEvents> = pollingEventChannel.receiveAsFlow()

    /** Opens the files that the conversation kit hands to the screen. */
    val eventListener = KitEventListener()

    private val conversationId: String? = savedStateHandle.get<String>(ConversationFragment.CONVERSATION_ID)

    private val eventHandler = ConversationScreenEventHandler(this)

    /** The answers typed into forms, by form and field, until the form is sent; a rebound form shows them again. */
    val formFields = HashMap<String, MutableMap<String, String>>()

    /** The text of the postback sent last, for its error. */
    private var postbackText = ""

    init {
        conversationKit.addListener(eventHandler)
        viewModelScope.launch { typingEvents.events.collect(ConversationScreenEventCollector(this@ConversationScreenViewModel, 3)) }
        viewModelScope.launch { conversationScreenState.collect(ConversationScreenEventCollector(this@ConversationScreenViewModel, 1)) }
        val reported = HashSet<String>()
        viewModelScope.launch {
            messagesFlow.map { messages -> messages.filter { reported.add(it.id) } }.filter { it.isNotEmpty() }
                .collect(ConversationScreenEventCollector(this@ConversationScreenViewModel, 2))
        }
    }

    /** The Authorization header value of the user's attachments, once the user is known. */
    @Volatile
    var credentials: String? = null
        private set

    var userAccessRevoked: Boolean = savedStateHandle.get<Boolean>("KEY_USER_ACCESS_REVOKED") == true
    var hasSentProactiveReferral: Boolean =
        savedStateHandle.get<Boolean>("HAS_SENT_PROACTIVE_REFERRAL_DATA") == true
    var hasRepliedToProactive: Boolean =
        savedStateHandle.get<Boolean>("HAS_REPLIED_TO_PROACTIVE_MESSAGE") == true

    /**
     * Screen lifecycle events: opening starts polling and closing stops it; starting resumes the
     * connection and finds the user; loading and loaded set the status. A draft is kept in the
     * state and the saved state handle. Texts, form responses, postbacks, typing and files are sent.
     */
    fun dispatch(action: ConversationScreenState3) {
        when (action) {
            is ConversationOpenedEvent -> {
                pollingEventChannel.trySend(StartPollingEvent)
                viewModelScope.launch { ConversationScreenEventCollector(this@ConversationScreenViewModel, 0).emit(OpenScreenEvent) }
            }
            is ConversationClosedEvent -> pollingEventChannel.trySend(StopPollingEvent)
            is ConversationScreenLoading -> updateLoading(isLoading = true)
            is ConversationLoadedEvent -> stateFlow.update {
                it.copy(status = ConversationScreenStatus.SUCCESS, loading = false)
            }
            is ConversationStartedEvent -> viewModelScope.launch { start() }
            is PersistComposerTextAction -> {
                stateFlow.update { it.copy(composerText = action.composerText) }
                savedStateHandle[COMPOSER_TEXT_KEY] = action.composerText
            }
            is SendTextMessage -> send(
                MessageFactory().createMessage(TextContent(action.textMessage), action.metadata),
                action.conversationId.ifEmpty { null }
            )
            is SendFormResponse -> {
                formFields.remove(action.formMessageContainer.message.id)
                send(
                    MessageFactory().createMessage(FormResponse(action.formMessageContainer.message.id, action.fields)),
                    action.conversationId.ifEmpty { null }
                )
            }
            is ResendFailedMessageAction -> {
                removeMessage(action.failedMessage)
                // A file that failed to upload is uploaded again.
                failedUploads.remove(action.failedMessage.id)?.let { return upload(it, action.conversationId) }
                send(
                    MessageFactory().createMessage(action.failedMessage.content, action.failedMessage.metadata.orEmpty()),
                    action.conversationId.ifEmpty { null }
                )
            }
            // One page at a time, until the first is reached.
            is LoadMoreMessagesAction -> if (state.value.loadMoreStatus == LoadMoreStatus.NONE && !state.value.isLastPageReached) {
                stateFlow.update { state -> state.conversation?.let { withConversation(state.copy(loadMoreStatus = LoadMoreStatus.FOREGROUND_LOAD), it) } ?: state }
                viewModelScope.launch { loadMore(action) }
            }
            is SendPostbackMessage -> viewModelScope.launch {
                postbackText = action.text
                conversationKit.sendPostback(action.actionId, action.conversationId)
            }
            is SendActivityDataAction -> viewModelScope.launch {
                conversationKit.sendActivityData(action.activityData, action.conversationId)
            }
            is UploadFiles -> action.uploads.forEach { upload(it, action.conversationId) }
            else -> Unit
        }
    }

    /** [dispatch], under the name the screen's event handlers use. */
    fun dispatchAction(action: ConversationScreenState3) = dispatch(action)

    /** [dispatch], under the name the composer's send callback uses. */
    fun i(action: ConversationScreenState3) = dispatch(action)

    /** [state] with [conversation] shown: its rows are built again. */
    private fun withConversation(state: ConversationScreenState2, conversation: Conversation) = state.copy(
        conversation = conversation,
        conversationScreenItems = conversationRepository.updateActivity(
            conversation, uploadHandler.id(conversation.id), state.activity, state.loadMoreStatus, state.loading
        )
    )

    /**
     * [state] with [convKitConversation], the conversation kit's, shown (with the messages still
     * being sent or failed that it doesn't hold yet), [hasMore], [loading] and
     * [accessibilityLabel]; [loadMoreStatus] replaces the state's unless null. A new message from
     * the other side ends its typing.
     */
    fun reduceState(
        state: ConversationScreenState2,
        convKitConversation: Conversation,
        hasMore: Boolean,
        loading: Boolean,
        accessibilityLabel: String,
        loadMoreStatus: LoadMoreStatus?
    ): ConversationScreenState2 {
        val shown = state.conversation?.messages.orEmpty().map { it.id }.toSet()
        val answered = convKitConversation.messages.any { it.id !in shown && it.author.type != AuthorType.USER }
        val next = state.copy(
            hasMore = hasMore,
            loading = loading,
            accessibilityLabel = accessibilityLabel,
            loadMoreStatus = loadMoreStatus ?: state.loadMoreStatus,
            activity = if (answered) NoActivity else state.activity
        )
        return withConversation(next, keepUnsent(convKitConversation, state.conversation))
    }

    /**
     * Shows [message] at once as pending and sends it to [conversationId] (null for the user's
     * default conversation, which the first message creates). The stored message replaces it;
     * on failure it stays, marked failed, for a retry.
     */
    private fun send(message: Message, conversationId: String?) {
        stateFlow.update { withConversation(it.copy(scrollToBottom = true), withMessage(it.conversation, conversationId, message)) }
        viewModelScope.launch {
            when (val result = conversationKit.sendMessage(message, conversationId)) {
                is ConversationKitResult.Success -> {
                    stateFlow.update { state ->
                        val conversation = state.conversation ?: return@update state
                        // The kit's update may have put the stored message in the local one's
                        // place already: only other copies of it (the socket's) leave.
                        val messages = conversation.messages.filter { it.id != result.value.id || it.localId == message.localId }
                            .map { if (it.localId == message.localId) result.value else it }
                        withConversation(state, conversation.copy(messages = messages))
                    }
                    // A first message made the conversation: take its id and contents.
                    if (conversationId == null) refresh()
                }
                is ConversationKitResult.Failure -> stateFlow.update { state ->
                    val conversation = state.conversation ?: return@update state
                    val failed = message.copy(status = FailedStatus(MessageStatus.Failure.UNKNOWN))
                    withConversation(state, conversation.copy(
                        messages = conversation.messages.map { if (it.localId == message.localId) failed else it }
                    ))
                }
            }
        }
    }

    /** Uploads [upload] to [conversationId], shown as an upload in progress until the kit has it. */
    private fun upload(upload: Upload, conversationId: String) {
        val inProgress = uploadHandler.id(conversationId)
        inProgress.update { it + upload }
        refreshRows()
        viewModelScope.launch {
            val result = conversationKit.uploadFile(upload, conversationId)
            inProgress.update { uploads -> uploads.filter { it != upload } }
            stateFlow.update { state ->
                val conversation = state.conversation
                when {
                    conversation?.id != conversationId -> state
                    result is ConversationKitResult.Success -> withConversation(state, withMessage(conversation, conversationId, result.value))
                    // A failed upload stays as a failed message of its file, whose tap uploads it again.
                    else -> withConversation(state, withMessage(conversation, conversationId, failedUpload(upload)))
                }
            }
            refreshRows()
        }
    }

    /** The uploads that failed, by the id of the failed message that shows each. */
    private val failedUploads = HashMap<String, Upload>()

    /** A failed message of the user's that shows [upload]: an image, or a file. */
    private fun failedUpload(upload: Upload): Message {
        failedUploads[upload.uri] = upload
        val content = if (upload.mimeType.startsWith("image/")) ImageContent(upload.name, upload.uri, upload.uri, upload.mimeType, upload.size, attachmentId = null)
        else FileContent(upload.name, upload.name, upload.uri, upload.mimeType, upload.size, null)
        return Message(upload.uri, Author(type = AuthorType.USER), FailedStatus(MessageStatus.Failure.UNKNOWN), LocalDateTime.now(), content, localId = upload.uri)
    }

    /** Builds the log's rows again, for a change outside the state (an upload's progress). */
    private fun refreshRows() = stateFlow.update { state -> state.conversation?.let { withConversation(state, it) } ?: state }

    private fun removeMessage(message: Message) = stateFlow.update { state ->
        val conversation = state.conversation ?: return@update state
        withConversation(state, conversation.copy(messages = conversation.messages.filter { it.localId != message.localId }))
    }

    /** Takes the conversation with the messages received before the first one shown; none more ends loading more. */
    private suspend fun loadMore(action: LoadMoreMessagesAction) {
        val result = conversationKit.loadMoreMessages(action.conversationId, action.beforeTimestamp)
        stateFlow.update { state ->
            val conversation = state.conversation
            if (result !is ConversationKitResult.Success || conversation == null || conversation.id != action.conversationId) {
                return@update state.copy(loadMoreStatus = LoadMoreStatus.NONE).let { s -> conversation?.let { withConversation(s, it) } ?: s }
            }
            val loaded = result.value
            val known = loaded.messages.map { it.id }.toSet()
            // Messages that arrived meanwhile stay after the loaded ones.
            val messages = loaded.messages + conversation.messages.filter { it.id !in known }
            withConversation(
                state.copy(loadMoreStatus = LoadMoreStatus.NONE, isLastPageReached = messages.size <= conversation.messages.size),
                conversation.copy(messages = messages)
            )
        }
    }

    /** The seconds of the oldest message shown, which older messages are loaded before. */
    fun oldestMessageSeconds(): Double? =
        state.value.conversation?.messages?.firstOrNull()?.received?.toEpochMillis()?.div(1000.0)

    /** [conversation] with [message] put in place of the message of its id, or added at the end. */
    private fun withMessage(conversation: Conversation?, conversationId: String?, message: Message): Conversation {
        val base = conversation ?: Conversation(conversationId.orEmpty(), null, null, emptyList())
        val index = base.messages.indexOfFirst { it.id == message.id || it.localId == message.localId }
        val messages = if (index < 0) base.messages + message
        else base.messages.toMutableList().also { it[index] = message }
        return base.copy(messages = messages)
    }

    /**
     * [loaded] with the messages [shown] that it lacks after it: those that arrived after it was
     * loaded, those being sent and those that failed, so that a reload keeps them for their answer
     * or a retry. The older ones shown, which a reload's page leaves out, stay before it.
     */
    private fun keepUnsent(loaded: Conversation, shown: Conversation?): Conversation {
        val missing = shown?.messages.orEmpty().filter { message ->
            loaded.messages.none { it.id == message.id || it.localId == message.localId }
        }
        val first = loaded.messages.firstOrNull()?.received ?: return loaded.copy(messages = missing)
        val (older, newer) = missing.partition { it.received < first }
        return if (missing.isEmpty()) loaded else loaded.copy(messages = older + loaded.messages + newer)
    }

    /** Loading shows the LOADING status; the end of loading leaves the status as it is. */
    fun updateLoading(isLoading: Boolean) {
        stateFlow.update {
            if (isLoading) it.copy(loading = true, status = ConversationScreenStatus.LOADING)
            else it.copy(loading = false)
        }
    }

    /**
     * The id of the conversation this screen shows: the loaded conversation's, else the one it was
     * opened for (null for the user's default conversation).
     */
    suspend fun resolveConversationId(): String? = state.value.conversation?.id?.ifEmpty { null } ?: conversationId

    private suspend fun start() {
        updateLoading(isLoading = true)
        conversationKit.awaitResumeConversationKitConnection()
        refresh()
    }

    /** The realtime connection came back: the conversation is loaded again, for what it missed. */
    suspend fun handleConnectionStatusChanged() = refresh()

    /**
     * Takes the user and the conversation from ConversationKit: the one shown, else the one opened
     * for, else the user's first one. Without any, the screen shows an empty conversation (no id
     * yet), which the first message creates; a conversation that can't be loaded fails the screen.
     */
    suspend fun refresh() {
        val user = conversationKit.getCurrentUser()
        credentials = when {
            user?.jwt != null -> "Bearer ${user.jwt}"
            user?.sessionToken != null ->
                "Basic " + Base64.encodeToString("${user.id}:${user.sessionToken}".toByteArray(), Base64.NO_WRAP)
            else -> null
        }
        val id = state.value.conversation?.id?.takeIf { it.isNotEmpty() } ?: conversationId
            ?: user?.conversations?.firstOrNull()?.id
        val result = id?.let { conversationKit.getConversation(it) }
        stateFlow.update {
            val next = it.copy(
                userId = user?.id,
                loading = false,
                status = if (result is ConversationKitResult.Failure || userAccessRevoked) ConversationScreenStatus.FAILED
                else ConversationScreenStatus.SUCCESS
            )
            val loaded = (result as? ConversationKitResult.Success)?.value
            if (loaded != null) withConversation(next, keepUnsent(loaded, it.conversation))
            else withConversation(next, it.conversation ?: Conversation("", null, null, emptyList()))
        }
    }

    /** A postback's outcome: a failure shows its error with the postback's text, a success clears it. */
    suspend fun updatePostbackMessageStatus(actionId: String? = null, status: ConversationScreenPostbackStatus) {
        stateFlow.update {
            it.copy(showPostbackError = status == ConversationScreenPostbackStatus.FAILED, postbackErrorText = postbackText)
        }
    }

    /** A webview for the conversation shown opens as its conversation extension. */
    suspend fun handleMessageWebViewReceived(event: OpenWebViewMessageReceived) {
        if (event.conversationId == state.value.conversation?.id) {
            screenEventChannel.send(LaunchConversationExtension(event.url, event.size, event.conversationId))
        }
    }

    /**
     * Opens the attachment at [attachmentUrl]: an image in the viewer; a file is downloaded by the
     * conversation kit, which hands it on to the app that views it once stored.
     */
    suspend fun openAttachment(attachmentUrl: String) {
        val conversation = state.value.conversation
        val message = conversation?.messages.orEmpty()
            .firstOrNull { (it.content as? ImageContent)?.mediaUrl == attachmentUrl || (it.content as? FileContent)?.mediaUrl == attachmentUrl }
        val content = message?.content
        when {
            content is ImageContent -> screenEventChannel.send(OpenMediaAttachment(attachmentUrl, content.mediaType))
            content is FileContent -> conversationKit.downloadAttachment(attachmentUrl, content.fileName, message.id, conversation!!.id)
            else -> screenEventChannel.send(UrlClicked(attachmentUrl, UrlSource.TEXT) { "File attachment" })
        }
    }

    /** Uploads [file], picked and read, to the conversation shown. */
    fun uploadFile(file: Upload) {
        state.value.conversation?.id?.takeIf { it.isNotEmpty() }?.let { dispatch(UploadFiles(listOf(file), it)) }
    }

    /** The failed message [messageId] is sent again. */
    fun onResendMessage(messageId: String) {
        val conversation = state.value.conversation ?: return
        val failed = conversation.messages.firstOrNull { it.id == messageId && it.status is FailedStatus } ?: return
        dispatch(ResendFailedMessageAction(failed, conversation.id))
    }

    /** The failed message [messageId] leaves the conversation [conversationId] unsent. */
    fun onRemoveMessage(messageId: String, conversationId: String) {
        val message = state.value.conversation?.takeIf { it.id == conversationId }?.messages?.firstOrNull { it.id == messageId } ?: return
        removeMessage(message)
    }

    /** The action [actionId] of [message]'s choice is taken: a postback is sent, a reply's text too. */
    fun onPickOneActionClicked(message: String, actionId: String) {
        val conversationId = state.value.conversation?.id ?: return
        val action = actionsOf(message).firstOrNull { it.id == actionId } ?: return
        when (action) {
            is Postback -> dispatch(SendPostbackMessage(conversationId, action.id, action.text))
            is Reply -> dispatch(SendTextMessage(action.text, action.payload, action.metadata, conversationId))
            else -> Unit
        }
    }

    /** The [selectedActions] of [actions] in [message]'s choice are sent as one answer, their texts joined. */
    fun onPickMultipleActionClicked(message: String, actions: List<String>, selectedActions: List<String>) {
        val conversationId = state.value.conversation?.id ?: return
        val texts = actionsOf(message).filter { it.id in actions && it.id in selectedActions }
            .mapNotNull { (it as? Reply)?.text ?: (it as? Postback)?.text }
        if (texts.isNotEmpty()) dispatch(SendTextMessage(texts.joinToString(", "), null, emptyMap(), conversationId))
    }

    private fun actionsOf(messageId: String) = state.value.conversation?.messages.orEmpty()
        .firstOrNull { it.id == messageId }?.let { (it.content as? TextContent)?.actions }.orEmpty()

    /** Keeps the answer [value] of [fieldId] in the form [formId] until the form is sent. */
    fun onFormFieldChanged(formId: String, fieldId: String, value: String) {
        formFields.getOrPut(formId) { HashMap() }[fieldId] = value
    }

    /** The copied [text] is announced to accessibility services. */
    fun copyText(context: Context, text: String) {
        stateFlow.update { it.copy(accessibilityLabel = text) }
    }

    /** The observer was added to [lifecycle] and the listener to the kit for this view model only. */
    override fun onCleared() {
        conversationKit.removeListener(eventHandler)
        lifecycle.removeObserver(processLifecycleEventObserver)
    }

    /** Hands the files that the conversation kit opens to the screen, by their type. */
    inner class KitEventListener {
        suspend fun invoke(event: ConversationEvent) {
            if (event is zendesk.conversationkit.android.OpenFileAttachment) {
                val type = android.webkit.MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(event.file.extension) ?: "application/octet-stream"
                screenEventChannel.send(OpenFileAttachment(event.file, type))
            }
        }
    }

    private companion object {
        const val COMPOSER_TEXT_KEY = "COMPOSER_TEXT_KEY"
        const val PROACTIVE_NOTIFICATION_ID = "PROACTIVE_NOTIFICATION_ID"
    }
}
