/*
 * Wraps a User as a ConversationEvent whose equality, hash and text form all come from that user,
 * so two events are equal exactly when their User values compare equal.
 */
package zendesk.conversationkit.android

import app.conversation.model.User

public class PersistedUserReceived(public val user: User) : ConversationEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PersistedUserReceived) return false
        if (user != other.user) return false
        return true
    }
    override fun hashCode(): Int {
        return user.hashCode()
    }
    override fun toString(): String {
        return "PersistedUserReceived(user=$user)"
    }
}
