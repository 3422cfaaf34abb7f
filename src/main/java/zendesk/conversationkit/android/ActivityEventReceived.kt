package zendesk.conversationkit.android

import app.conversation.model.ActivityEvent

/**
 * A participant of a conversation reported an activity (typing, reading) through the realtime
 * connection.
 */
internal class ActivityEventReceived(val activityEvent: ActivityEvent) : ConversationEvent() {
    override fun equals(other: Any?): Boolean =
        this === other || (other is ActivityEventReceived && activityEvent == other.activityEvent)

    override fun hashCode(): Int = activityEvent.hashCode()

    override fun toString(): String = "ActivityEventReceived(activityEvent=$activityEvent)"
}
