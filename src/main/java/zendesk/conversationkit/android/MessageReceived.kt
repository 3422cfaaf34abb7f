/*
 * Pairs one Message with a conversation id as a ConversationEvent; both fields must be equal for
 * two events to match, and the hash is 31 times the message hash plus the id hash, so hashes 3 and
 * 4 give 97.
 */
package zendesk.conversationkit.android

import app.conversation.model.Message

public class MessageReceived(public val message: Message, public val conversationId: String) : ConversationEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageReceived) return false
        if (message != other.message) return false
        if (conversationId != other.conversationId) return false
        return true
    }
    override fun hashCode(): Int {
        var result = message.hashCode()
        result = 31 * result + conversationId.hashCode()
        return result
    }
    override fun toString(): String {
        return "MessageReceived(message=$message, conversationId=$conversationId)"
    }
}
