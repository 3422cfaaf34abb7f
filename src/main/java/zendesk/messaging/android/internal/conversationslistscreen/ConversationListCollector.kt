/*
 * Turns a fragment's flow values into UI work: state values re-render the list screen, and markers
 * either request the notification permission or open a conversation by id.
 */
package zendesk.messaging.android.internal.conversationslistscreen

import android.os.Build
import app.events4.RenderingMapper
import kotlinx.coroutines.flow.FlowCollector

// Collects either screen states (kind 0) or one-off screen events.
internal class ConversationListCollector(
    private val owner: ConversationsListFragment,
    private val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any nonzero kind takes the marker branch, and each branch casts value, throwing
        // ClassCastException if the flow sends another type.
        when (kind) {
            0 -> {
                val screenState = value as ConversationsListScreenState
                @Suppress("UNCHECKED_CAST")
                owner.conversationListScreen?.render(RenderingMapper(7, screenState, owner) as (ConversationsListScreenRendering) -> ConversationsListScreenRendering)
            }
            else -> {
                when (val marker = value as ConversationsListStateMarker) {
                    is ConversationsListIdle -> {
                        // The permission request runs only on API 33 and up; marker types other
                        // than the two matched do nothing.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            owner.permissionRequester.requestPermission(
                                null,
                                "android.permission.POST_NOTIFICATIONS"
                            )
                        }
                    }
                    is ConversationScreen ->
                        owner.openConversation(conversationId = marker.conversationId)
                }
            }
        }
    }
}
