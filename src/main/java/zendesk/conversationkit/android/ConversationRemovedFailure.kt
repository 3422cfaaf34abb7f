/*
 * Holds a Throwable cause as a ConversationEvent; equality and hash come only from the cause, and
 * because Throwable does not override equals, distinct exception objects never match, even with
 * identical messages.
 */
package zendesk.conversationkit.android

public class ConversationRemovedFailure(public val cause: Throwable) : ConversationEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConversationRemovedFailure) return false
        if (cause != other.cause) return false
        return true
    }
    override fun hashCode(): Int {
        return cause.hashCode()
    }
    override fun toString(): String {
        return "ConversationRemovedFailure(cause=$cause)"
    }
}
