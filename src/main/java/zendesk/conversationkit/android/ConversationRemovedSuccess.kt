/*
 * Carries one conversation id string as a ConversationEvent; two instances are equal whenever
 * their id strings are equal, and the hash is the string's own hash, so equal ids always hash
 * alike.
 */
package zendesk.conversationkit.android

public class ConversationRemovedSuccess(public val conversationId: String) : ConversationEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConversationRemovedSuccess) return false
        if (conversationId != other.conversationId) return false
        return true
    }
    override fun hashCode(): Int {
        return conversationId.hashCode()
    }
    override fun toString(): String {
        return "ConversationRemovedSuccess(conversationId=$conversationId)"
    }
}
