package zendesk.messaging.android.internal.conversationscreen

import android.util.Base64
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import zendesk.messaging.android.internal.model.LoadMoreStatus
import app.conversation.model.Conversation
import app.conversation.model.FailedStatus
import app.conversation.model.FormResponse
import app.conversation.model.Message
import app.conversation.model.MessageFactory
import app.conversation.model.SentStatus
import app.conversation.model.TextContent
import app.conversation.util.toEpochMillis
import lifecycle.ProcessLifecycleEventObserver
import settings.MessagingSettings
import zendesk.conversationkit.android.ActivityEventReceived
import zendesk.conversationkit.android.ConversationEvent
import zendesk.conversationkit.android.ConversationKit
import zendesk.conversationkit.android.ConversationKitResult
import zendesk.conversationkit.android.ConversationListener
import zendesk.conversationkit.android.ConversationUpdated
import zendesk.conversationkit.android.MessageReceived
import zendesk.conversationkit.android.MessageUpdated
import zendesk.conversationkit.android.model.ActivityData
import zendesk.conversationkit.android.model.AuthorType
import zendesk.conversationkit.android.model.MessageStatus

/**
 * The conversation screen's state and the events it hands to the screen. Flags that must survive
 * recreation (revoked access, the proactive message's referral and reply, the draft text and the
 * restored uris) are kept in [savedStateHandle] as well.
 */
internal class ConversationScreenViewModel(
    private val conversationKit: ConversationKit,
    messagingSettings: MessagingSettings,
    @JvmField val savedStateHandle: SavedStateHandle,
    private val processLifecycleEventObserver: ProcessLifecycleEventObserver,
    private val lifecycle: Lifecycle
) : ViewModel() {

    val stateFlow = MutableStateFlow(
        ConversationScreenState2(
            title = messagingSettings.title,
            description = messagingSettings.description,
            imageUrl = messagingSettings.logoUrl,
            composerText = savedStateHandle.get<String>(COMPOSER_TEXT_KEY).orEmpty(),
            restoredUris = savedStateHandle.get<List<String>>("RESTORED_URIS_KEY").orEmpty(),
            blockChatInput = savedStateHandle.get<Boolean>("KEY_USER_ACCESS_REVOKED") == true
        )
    )

    /** The screen state, read-only. */
    val state: StateFlow<ConversationScreenState2> = stateFlow.asStateFlow()

    @JvmField
    val typingEvents = ConversationTypingEvents(processLifecycleEventObserver, lifecycle, viewModelScope)

    private val screenEventChannel = Channel<ConversationScreenEvents>(Channel.UNLIMITED)

    /** One-off events for the screen: polling start and stop, attachments and extensions. */
    val screenEventFlow: Flow<ConversationScreenEvents> = screenEventChannel.receiveAsFlow()

    private val conversationId: String? = savedStateHandle.get<String>(ConversationFragment.CONVERSATION_ID)

    /** Messages and typing that arrive for the conversation shown go into the state. */
    private val conversationListener = ConversationListener { event -> onConversationEvent(event) }

    init {
        conversationKit.addListener(conversationListener)
        viewModelScope.launch {
            // The user's typing, reported by the composer, is sent as activity data.
            typingEvents.events.collect { event ->
                when (event) {
                    is UserTypingStartEvent ->
                        dispatch(SendActivityDataAction(ActivityData.TYPING_START, event.conversationId))
                    is UserTypingStopEvent ->
                        dispatch(SendActivityDataAction(ActivityData.TYPING_STOP, event.conversationId))
                }
            }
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
     * state and the saved state handle. Texts and form responses are sent.
     */
    fun dispatch(action: ConversationScreenState3) {
        when (action) {
            is ConversationOpenedEvent -> screenEventChannel.trySend(StartPollingEvent)
            is ConversationClosedEvent -> screenEventChannel.trySend(StopPollingEvent)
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
            is SendFormResponse -> send(
                MessageFactory().createMessage(FormResponse(action.formMessageContainer.message.id, action.fields)),
                action.conversationId.ifEmpty { null }
            )
            is ResendFailedMessageAction -> {
                removeMessage(action.failedMessage)
                send(
                    MessageFactory().createMessage(action.failedMessage.content, action.failedMessage.metadata.orEmpty()),
                    action.conversationId.ifEmpty { null }
                )
            }
            is LoadMoreMessagesAction -> viewModelScope.launch { loadMore(action) }
            is SendPostbackMessage -> viewModelScope.launch {
                val result = conversationKit.sendPostback(action.actionId, action.conversationId)
                stateFlow.update {
                    it.copy(showPostbackError = result is ConversationKitResult.Failure, postbackErrorText = action.text)
                }
            }
            is SendActivityDataAction -> viewModelScope.launch {
                conversationKit.sendActivityData(action.activityData, action.conversationId)
            }
            is UploadFiles -> viewModelScope.launch {
                action.uploads.forEach { upload -> conversationKit.uploadFile(upload, action.conversationId) }
            }
            else -> Unit
        }
    }

    /**
     * Shows [message] at once as pending and sends it to [conversationId] (null for the user's
     * default conversation, which the first message creates). The stored message replaces it;
     * on failure it stays, marked failed, for a retry.
     */
    private fun send(message: Message, conversationId: String?) {
        stateFlow.update { it.copy(conversation = withMessage(it.conversation, conversationId, message), scrollToBottom = true) }
        viewModelScope.launch {
            when (val result = conversationKit.sendMessage(message, conversationId)) {
                is ConversationKitResult.Success -> {
                    stateFlow.update { state ->
                        val conversation = state.conversation ?: return@update state
                        // The kit's MessageReceived may have put the stored message in the local
                        // one's place already: only other copies of it (the socket's) leave.
                        val messages = conversation.messages.filter { it.id != result.value.id || it.localId == message.localId }
                            .map { if (it.localId == message.localId) result.value else it }
                        state.copy(conversation = conversation.copy(messages = messages))
                    }
                    // A first message made the conversation: take its id and contents.
                    if (conversationId == null) refresh()
                }
                is ConversationKitResult.Failure -> stateFlow.update { state ->
                    val conversation = state.conversation ?: return@update state
                    val failed = message.copy(status = FailedStatus(MessageStatus.Failure.UNKNOWN))
                    state.copy(conversation = conversation.copy(
                        messages = conversation.messages.map { if (it.localId == message.localId) failed else it }
                    ))
                }
            }
        }
    }

    private fun removeMessage(message: Message) = stateFlow.update { state ->
        val conversation = state.conversation ?: return@update state
        state.copy(conversation = conversation.copy(messages = conversation.messages.filter { it.localId != message.localId }))
    }

    /** Takes the conversation with the messages received before the first one shown; none more ends loading more. */
    private suspend fun loadMore(action: LoadMoreMessagesAction) {
        stateFlow.update { it.copy(loadMoreStatus = LoadMoreStatus.FOREGROUND_LOAD) }
        val result = conversationKit.loadMoreMessages(action.conversationId, action.beforeTimestamp)
        stateFlow.update { state ->
            val conversation = state.conversation
            if (result !is ConversationKitResult.Success || conversation == null || conversation.id != action.conversationId) {
                return@update state.copy(loadMoreStatus = LoadMoreStatus.NONE)
            }
            val loaded = result.value
            val known = loaded.messages.map { it.id }.toSet()
            // Messages that arrived meanwhile stay after the loaded ones.
            val messages = loaded.messages + conversation.messages.filter { it.id !in known }
            state.copy(
                conversation = conversation.copy(messages = messages),
                loadMoreStatus = LoadMoreStatus.NONE,
                isLastPageReached = messages.size <= conversation.messages.size
            )
        }
    }

    /** The seconds of the oldest message shown, which older messages are loaded before. */
    fun oldestMessageSeconds(): Double? =
        state.value.conversation?.messages?.firstOrNull()?.received?.toEpochMillis()?.div(1000.0)

    private fun onConversationEvent(event: ConversationEvent) {
        val shownId = state.value.conversation?.id ?: return
        when (event) {
            is MessageReceived -> if (event.conversationId == shownId) stateFlow.update {
                it.copy(conversation = withMessage(it.conversation, shownId, event.message), showTypingIndicator = false, scrollToBottom = true)
            }
            is MessageUpdated -> if (event.conversationId == shownId) stateFlow.update {
                it.copy(conversation = withMessage(it.conversation, shownId, event.message))
            }
            is ConversationUpdated -> if (event.conversation.id == shownId) stateFlow.update {
                it.copy(conversation = keepUnsent(event.conversation, it.conversation))
            }
            is ActivityEventReceived -> {
                val activity = event.activityEvent
                if (activity.conversationId == shownId && activity.role != AuthorType.USER) stateFlow.update {
                    when (activity.activityData) {
                        ActivityData.TYPING_START -> it.copy(showTypingIndicator = true)
                        ActivityData.TYPING_STOP -> it.copy(showTypingIndicator = false)
                        else -> it
                    }
                }
            }
            else -> Unit
        }
    }

    /** [conversation] with [message] put in place of the message of its id, or added at the end. */
    private fun withMessage(conversation: Conversation?, conversationId: String?, message: Message): Conversation {
        val base = conversation ?: Conversation(conversationId.orEmpty(), null, null, emptyList())
        val index = base.messages.indexOfFirst { it.id == message.id || it.localId == message.localId }
        val messages = if (index < 0) base.messages + message
        else base.messages.toMutableList().also { it[index] = message }
        return base.copy(messages = messages)
    }

    /**
     * [loaded] with the messages [shown] that the backend doesn't hold yet, those being sent and
     * those that failed, so that a reload keeps them for their answer or a retry.
     */
    private fun keepUnsent(loaded: Conversation, shown: Conversation?): Conversation {
        val unsent = shown?.messages.orEmpty().filter { message ->
            message.status !is SentStatus && loaded.messages.none { it.localId == message.localId }
        }
        return if (unsent.isEmpty()) loaded else loaded.copy(messages = loaded.messages + unsent)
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
    suspend fun resolveConversationId(): String? = state.value.conversation?.id ?: conversationId

    private suspend fun start() {
        updateLoading(isLoading = true)
        conversationKit.awaitResumeConversationKitConnection()
        refresh()
    }

    /**
     * Takes the user and the conversation from ConversationKit: the one shown, else the one opened
     * for, else the user's first one. Without any, the screen shows an empty conversation, which
     * the first message creates; a conversation that can't be loaded fails the screen.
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
            it.copy(
                userId = user?.id,
                conversation = (result as? ConversationKitResult.Success)?.value?.let { loaded -> keepUnsent(loaded, it.conversation) }
                    ?: it.conversation,
                loading = false,
                status = if (result is ConversationKitResult.Failure || userAccessRevoked) ConversationScreenStatus.FAILED
                else ConversationScreenStatus.SUCCESS
            )
        }
    }

    /** The observer was added to [lifecycle] and the listener to the kit for this view model only. */
    override fun onCleared() {
        conversationKit.removeListener(conversationListener)
        lifecycle.removeObserver(processLifecycleEventObserver)
    }

    private companion object {
        const val COMPOSER_TEXT_KEY = "COMPOSER_TEXT_KEY"
    }
}
