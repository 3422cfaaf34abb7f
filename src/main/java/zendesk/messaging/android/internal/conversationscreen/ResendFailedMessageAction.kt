/*
 * Carries a failed Message with its conversation id for resending. toString embeds the message's
 * own toString output.
 */
package zendesk.messaging.android.internal.conversationscreen

import app.conversation.model.Message

internal data class ResendFailedMessageAction(val failedMessage: Message, val conversationId: String) : ConversationScreenState3() {
    override fun toString(): String =
        "ResendFailedMessage(failedMessage=$failedMessage, conversationId=$conversationId)"
}
