package zendesk.messaging.android.internal.conversationscreen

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
import lifecycle.ProcessLifecycleEventObserver
import settings.MessagingSettings
import zendesk.conversationkit.android.ConversationKit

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

    var userAccessRevoked: Boolean = savedStateHandle.get<Boolean>("KEY_USER_ACCESS_REVOKED") == true
    var hasSentProactiveReferral: Boolean =
        savedStateHandle.get<Boolean>("HAS_SENT_PROACTIVE_REFERRAL_DATA") == true
    var hasRepliedToProactive: Boolean =
        savedStateHandle.get<Boolean>("HAS_REPLIED_TO_PROACTIVE_MESSAGE") == true

    /**
     * Screen lifecycle events: opening starts polling and closing stops it; starting resumes the
     * connection and finds the user; loading and loaded set the status. A draft is kept in the
     * state and the saved state handle.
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
            else -> Unit
        }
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
     * Takes the user and the conversation from ConversationKit: the conversation opened for, or
     * without an id the user's first one. Without a user, or when it has no such conversation, the
     * screen fails.
     */
    suspend fun refresh() {
        val user = conversationKit.getCurrentUser()
        val conversationId = conversationId
        val conversation = user?.conversations?.let { conversations ->
            if (conversationId == null) conversations.firstOrNull()
            else conversations.firstOrNull { it.id == conversationId }
        }
        stateFlow.update {
            it.copy(
                userId = user?.id,
                conversation = conversation ?: it.conversation,
                loading = false,
                status = if (conversation == null || userAccessRevoked) ConversationScreenStatus.FAILED
                else ConversationScreenStatus.SUCCESS
            )
        }
    }

    /** The observer was added to [lifecycle] for this view model only. */
    override fun onCleared() {
        lifecycle.removeObserver(processLifecycleEventObserver)
    }

    private companion object {
        const val COMPOSER_TEXT_KEY = "COMPOSER_TEXT_KEY"
    }
}
