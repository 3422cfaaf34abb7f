/*
 * Holds the Throwable behind this event as a ConversationEvent; equals, hashCode and toString use
 * that cause only, and since Throwable keeps identity equality, separate exception objects never
 * compare equal.
 */
package zendesk.conversationkit.android

public class ConversationUpdatedFailure(public val cause: Throwable) : ConversationEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConversationUpdatedFailure) return false
        if (cause != other.cause) return false
        return true
    }
    override fun hashCode(): Int {
        return cause.hashCode()
    }
    override fun toString(): String {
        return "ConversationUpdatedFailure(cause=$cause)"
    }
}
