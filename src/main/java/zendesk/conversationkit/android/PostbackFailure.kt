/*
 * Holds a Throwable as a ConversationEvent compared only by that cause; Throwable uses identity
 * equality, so two instances match only when they carry the very same exception object.
 */
package zendesk.conversationkit.android

public class PostbackFailure(public val cause: Throwable) : ConversationEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PostbackFailure) return false
        if (cause != other.cause) return false
        return true
    }
    override fun hashCode(): Int {
        return cause.hashCode()
    }
    override fun toString(): String {
        return "PostbackFailure(cause=$cause)"
    }
}
