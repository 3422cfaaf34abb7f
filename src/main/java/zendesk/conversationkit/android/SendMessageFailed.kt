/*
 * Wraps a Throwable as a ConversationEvent compared and hashed by that cause alone; since
 * Throwable keeps identity equality, only the same exception object makes two instances equal.
 */
package zendesk.conversationkit.android

public class SendMessageFailed(public val cause: Throwable) : ConversationEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SendMessageFailed) return false
        if (cause != other.cause) return false
        return true
    }
    override fun hashCode(): Int {
        return cause.hashCode()
    }
    override fun toString(): String {
        return "SendMessageFailed(cause=$cause)"
    }
}
