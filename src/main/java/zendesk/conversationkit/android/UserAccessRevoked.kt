/*
 * Holds a Throwable cause as a ConversationEvent; equality and hash use the cause alone, and
 * because Throwable does not override equals, separate exception objects never match.
 */
package zendesk.conversationkit.android

public class UserAccessRevoked(public val cause: Throwable) : ConversationEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserAccessRevoked) return false
        if (cause != other.cause) return false
        return true
    }
    override fun hashCode(): Int {
        return cause.hashCode()
    }
    override fun toString(): String {
        return "UserAccessRevoked(cause=$cause)"
    }
}
