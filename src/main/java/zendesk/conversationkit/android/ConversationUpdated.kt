/*
 * Wraps a Conversation as a ConversationEvent with value semantics taken wholly from that
 * conversation: equal conversations give equal events and equal hashes, and toString embeds the
 * conversation's own text form.
 */
package zendesk.conversationkit.android

import app.conversation.model.Conversation

public class ConversationUpdated(public val conversation: Conversation) : ConversationEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConversationUpdated) return false
        if (conversation != other.conversation) return false
        return true
    }
    override fun hashCode(): Int {
        return conversation.hashCode()
    }
    override fun toString(): String {
        return "ConversationUpdated(conversation=$conversation)"
    }
}
