package zendesk.messaging.android.internal.conversationscreen

import app.conversation.model.Conversation
import app.message.model.MessageItem
import app.message.model.MessagingTheme
import settings.SettingsValue
import typing.NoActivity
import typing.TypingActivity
import waittime.WaitTimeType
import zendesk.conversationkit.android.ConnectionStatus
import zendesk.messaging.android.internal.model.LoadMoreStatus

/**
 * What the conversation screen shows: the header, the conversation and where loading it stands,
 * the rows of its log ([conversationScreenItems]) with what the other side is doing ([activity]),
 * the connection, the composer and the sheets and errors over the log. Every field has a default,
 * so ConversationScreenState2() is the screen before anything is known.
 */
data class ConversationScreenState2(
    val theme: MessagingTheme = MessagingTheme.DEFAULT,
    val title: String = "",
    val description: String = "",
    val imageUrl: String? = null,
    val accessibilityTitle: String = "",
    @JvmField val conversation: Conversation? = null,
    val conversationScreenItems: List<MessageItem> = emptyList(),
    val activity: TypingActivity = NoActivity,
    val connectionStatus: ConnectionStatus? = null,
    val reconnecting: Boolean = false,
    val status: ConversationScreenStatus = ConversationScreenStatus.IDLE,
    val loadMoreStatus: LoadMoreStatus = LoadMoreStatus.NONE,
    val hasMore: Boolean = false,
    val isLastPageReached: Boolean = false,
    val loading: Boolean = false,
    val scrollToBottom: Boolean = false,
    val blockChatInput: Boolean = false,
    val isComposerDisabled: Boolean = false,
    val userId: String? = null,
    val composerText: String = "",
    val restoredUris: List<String> = emptyList(),
    val showBottomSheet: Boolean = false,
    val hasBottomSpace: Boolean = false,
    val showPostbackError: Boolean = false,
    val postbackErrorText: String = "",
    val accessibilityLabel: String = "",
    val cameraSupported: Boolean = false,
    val gallerySupported: Boolean = false,
    val showAttachment: Boolean = false,
    val hideAttachButton: Boolean = false,
    val settingsValue: SettingsValue? = null,
    /** The fields that each form of the log shows, by form. */
    val mapOfDisplayedFields: Map<String, Int> = emptyMap(),
    val waitTimeType: WaitTimeType = WaitTimeType.NONE
) {
    /** The rows of the log, under the name the rendering mapper reads. */
    val messageLogEntryList: List<MessageItem> get() = conversationScreenItems

    /** Whether the other side is typing. */
    val showTypingIndicator: Boolean get() = activity !is NoActivity
}
