/*
 * Wraps a Conversation as a ConversationEvent whose equals, hashCode and toString all defer to
 * that conversation, so two events match exactly when their Conversation values compare equal
 * under Conversation's own equals.
 */
package zendesk.conversationkit.android

import app.conversation.model.Conversation

public class ConversationAddedSuccess(public val conversation: Conversation) : ConversationEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConversationAddedSuccess) return false
        if (conversation != other.conversation) return false
        return true
    }
    override fun hashCode(): Int {
        return conversation.hashCode()
    }
    override fun toString(): String {
        return "ConversationAddedSuccess(conversation=$conversation)"
    }
}
