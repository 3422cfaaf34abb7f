/*
 * Wraps an AppState value as a ConversationEvent; equals, hashCode and toString defer to that
 * state, so two events match exactly when AppState's own equals says their statuses match.
 */
package zendesk.conversationkit.android

import state.AppState

public class ProactiveMessageStatusChanged(public val status: AppState) : ConversationEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProactiveMessageStatusChanged) return false
        if (status != other.status) return false
        return true
    }
    override fun hashCode(): Int {
        return status.hashCode()
    }
    override fun toString(): String {
        return "ProactiveMessageStatusChanged(status=$status)"
    }
}
