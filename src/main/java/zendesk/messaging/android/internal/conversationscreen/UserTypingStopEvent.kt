/*
 * Screen message that the user stopped typing. It shares the TypingStop label with
 * ConversationTypingStopEvent.
 */
package zendesk.messaging.android.internal.conversationscreen

internal data class UserTypingStopEvent(val conversationId: String) : ConversationScreenMessage() {
    override fun toString(): String = "TypingStop(conversationId=$conversationId)"
}
