/*
 * Pairs a list of Message values with a conversation id as a ConversationEvent; two events are
 * equal only when both the lists (element by element, in order) and the ids match.
 */
package zendesk.conversationkit.android

import app.conversation.model.Message

public class LoadMoreMessages(public val listOfMessages: List<Message>, public val conversationId: String) : ConversationEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoadMoreMessages) return false
        if (listOfMessages != other.listOfMessages) return false
        if (conversationId != other.conversationId) return false
        return true
    }
    override fun hashCode(): Int {
        // Combines the field hashes as 31 times the list hash plus the id hash; for example,
        // hashes 2 and 5 give 31 * 2 + 5 = 67.
        var result = listOfMessages.hashCode()
        result = 31 * result + conversationId.hashCode()
        return result
    }
    override fun toString(): String {
        return "LoadMoreMessages(listOfMessages=$listOfMessages, conversationId=$conversationId)"
    }
}
