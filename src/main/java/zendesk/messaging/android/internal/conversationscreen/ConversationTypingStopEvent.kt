/*
 * Screen action naming the conversation where typing stopped, printed as TypingStop.
 */
package zendesk.messaging.android.internal.conversationscreen

internal data class ConversationTypingStopEvent(val conversationId: String) : ConversationScreenAction() {
    override fun toString(): String = "TypingStop(conversationId=$conversationId)"
}
