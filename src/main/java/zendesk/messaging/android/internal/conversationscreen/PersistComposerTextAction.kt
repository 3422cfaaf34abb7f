/*
 * Asks to save a conversation's composer text. toString prints that text in full, so logging this
 * prints what was typed.
 */
package zendesk.messaging.android.internal.conversationscreen

internal data class PersistComposerTextAction(val conversationId: String, val composerText: String) : ConversationScreenState3() {
    override fun toString(): String =
        "PersistComposerText(conversationId=$conversationId, composerText=$composerText)"
}
