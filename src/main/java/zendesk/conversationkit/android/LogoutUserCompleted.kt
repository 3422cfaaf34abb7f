/*
 * Wraps a ConversationKitResult with any type argument as a ConversationEvent; equality, hash and
 * text form defer entirely to that result's own equals, hashCode and toString.
 */
package zendesk.conversationkit.android

public class LogoutUserCompleted(public val result: ConversationKitResult<*>) : ConversationEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LogoutUserCompleted) return false
        if (result != other.result) return false
        return true
    }
    override fun hashCode(): Int {
        return result.hashCode()
    }
    override fun toString(): String {
        return "LogoutUserCompleted(result=$result)"
    }
}
