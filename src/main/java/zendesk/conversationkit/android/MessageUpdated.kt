/*
 * Couples a Message with a conversation id string as a ConversationEvent, compared field by field;
 * the hash mixes them as 31 times the message hash plus the id hash, so hashes 1 and 10 yield 41.
 */
package zendesk.conversationkit.android

import app.conversation.model.Message

public class MessageUpdated(public val message: Message, public val conversationId: String) : ConversationEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageUpdated) return false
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
        return "MessageUpdated(message=$message, conversationId=$conversationId)"
    }
}
