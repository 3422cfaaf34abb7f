/*
 * Wraps a User as a ConversationEvent whose equals, hashCode and toString all defer to that user,
 * so equal User values give equal events with equal hashes.
 */
package zendesk.conversationkit.android

import app.conversation.model.User

public class UserUpdated(public val user: User) : ConversationEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserUpdated) return false
        if (user != other.user) return false
        return true
    }
    override fun hashCode(): Int {
        return user.hashCode()
    }
    override fun toString(): String {
        return "UserUpdated(user=$user)"
    }
}
