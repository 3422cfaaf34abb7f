/*
 * Screen message that the user started typing. It shares the TypingStart label with
 * ConversationTypingStartEvent.
 */
package zendesk.messaging.android.internal.conversationscreen

internal data class UserTypingStartEvent(val conversationId: String) : ConversationScreenMessage() {
    override fun toString(): String = "TypingStart(conversationId=$conversationId)"
}
