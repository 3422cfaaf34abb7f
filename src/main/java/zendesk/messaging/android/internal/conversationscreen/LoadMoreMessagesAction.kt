/*
 * Asks for a conversation's messages older than beforeTimestamp, given as a Double.
 */
package zendesk.messaging.android.internal.conversationscreen

internal data class LoadMoreMessagesAction(val conversationId: String, val beforeTimestamp: Double) : ConversationScreenState3() {
    override fun toString(): String =
        "LoadMoreMessages(conversationId=$conversationId, beforeTimestamp=$beforeTimestamp)"
}
