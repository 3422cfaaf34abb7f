/*
 * Wraps a Throwable as a ConversationEvent that is compared and hashed by that cause alone;
 * Throwable keeps identity equality, so two instances are equal only when they share one exception
 * object.
 */
package zendesk.conversationkit.android

public class ConversationAddedFailure(public val cause: Throwable) : ConversationEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConversationAddedFailure) return false
        if (cause != other.cause) return false
        return true
    }
    override fun hashCode(): Int {
        return cause.hashCode()
    }
    override fun toString(): String {
        return "ConversationAddedFailure(cause=$cause)"
    }
}
