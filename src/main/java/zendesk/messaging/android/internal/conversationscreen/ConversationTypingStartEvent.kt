/*
 * Screen action naming the conversation where typing started, printed as TypingStart.
 */
package zendesk.messaging.android.internal.conversationscreen

internal data class ConversationTypingStartEvent(val conversationId: String) : ConversationScreenAction() {
    override fun toString(): String = "TypingStart(conversationId=$conversationId)"
}
