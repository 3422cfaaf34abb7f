/*
 * Carries one action id string as a ConversationEvent; events are equal whenever their action ids
 * are equal strings, and the hash is the string's own hash.
 */
package zendesk.conversationkit.android

public class PostbackSuccess(public val actionId: String) : ConversationEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PostbackSuccess) return false
        if (actionId != other.actionId) return false
        return true
    }
    override fun hashCode(): Int {
        return actionId.hashCode()
    }
    override fun toString(): String {
        return "PostbackSuccess(actionId=$actionId)"
    }
}
