/*
 * Pairs activity data with the conversation it is sent to. toString embeds the ActivityData's own
 * toString output.
 */
package zendesk.messaging.android.internal.conversationscreen

import zendesk.conversationkit.android.model.ActivityData

internal data class SendActivityDataAction(val activityData: ActivityData, val conversationId: String) : ConversationScreenState3() {
    override fun toString(): String =
        "SendActivityData(activityData=$activityData, conversationId=$conversationId)"
}
