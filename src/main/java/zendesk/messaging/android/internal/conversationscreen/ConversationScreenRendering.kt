package zendesk.messaging.android.internal.conversationscreen

import app.conversation.model.Message
import app.conversation.model.MessageAction
import app.conversation.model.Postback
import app.conversation.model.Reply
import app.message.model.FormMessageContainer

/**
 * What the conversation screen shows ([state]) and where its taps go: the header's back button, the
 * retry of a screen that failed, loading older messages (before a time in epoch seconds), the
 * composer's send, text and attach menu, the permission sheet, the failed postback's banner, and
 * the log's failed messages, replies, postbacks, links, webviews, forms and attachments.
 */
internal data class ConversationScreenRendering(
    val state: ConversationScreenState2 = ConversationScreenState2(),
    val onBackButtonClicked: () -> Unit = {},
    val onRetryClicked: () -> Unit = {},
    val onLoadMoreMessages: (Double) -> Unit = {},
    val onSendButtonClicked: (String) -> Unit = {},
    val onTextChanges: (String) -> Unit = {},
    val onAttachMenuItemClicked: (Item) -> Unit = {},
    val onBottomSheetActionClicked: () -> Unit = {},
    val onBottomSheetDismissed: () -> Unit = {},
    val onPostbackErrorClicked: () -> Unit = {},
    val onFailedMessageClicked: (Message) -> Unit = {},
    val onReplyActionSelected: (Reply) -> Unit = {},
    val onSendPostbackMessage: (Postback) -> Unit = {},
    val uriHandler: (String) -> Unit = {},
    val webViewUriHandler: (String) -> Unit = {},
    val onFormCompleted: (FormMessageContainer, List<String>) -> Unit = { _, _ -> },
    val onFileAttachmentClicked: (String) -> Unit = {},
    val onCarouselAction: (MessageAction) -> Unit = {},
    val onCopyTextAction: (String) -> Unit = {},
    val onFormFocusChangedListener: (Boolean) -> Unit = {},
    val onFormDisplayedFieldsChanged: (Map<String, Int>) -> Unit = {},
    val onSeeLatestClickedListener: () -> Unit = {},
    val onAttachButtonClicked: () -> Unit = {},
    val onTyping: () -> Unit = {}
) {
    /** Loads the page before [timestamp] (epoch seconds); nothing without one. */
    fun onLoadMoreMessages(timestamp: Long?) {
        timestamp?.let { onLoadMoreMessages(it.toDouble()) }
    }
}
