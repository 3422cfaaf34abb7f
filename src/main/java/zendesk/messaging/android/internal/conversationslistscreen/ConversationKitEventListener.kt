/*
 * Bridges ConversationKit events to the conversations list screen. The view model registers this
 * listener and hands itself in. Six event kinds are forwarded to the view model, which reloads the
 * list: messages received or updated, connection status changes, conversations added or removed,
 * and activity events.
 */
package zendesk.messaging.android.internal.conversationslistscreen

import zendesk.conversationkit.android.ConversationEvent
import zendesk.conversationkit.android.ConversationListener
import zendesk.conversationkit.android.ActivityEventReceived
import zendesk.conversationkit.android.ConnectionStatusChanged
import zendesk.conversationkit.android.ConversationAddedSuccess
import zendesk.conversationkit.android.ConversationRemovedSuccess
import zendesk.conversationkit.android.MessageReceived
import zendesk.conversationkit.android.MessageUpdated

/***
 * Listener that handles the [ConversationKit] events as they come in and updates the
 * [ConversationsListScreenViewModel].
 */
internal class ConversationKitEventListener(
    private val viewModel: ConversationsListScreenViewModel
) : ConversationListener {

    override fun onEvent(event: ConversationEvent) {
        // Every forwarded kind leads to the same call. Any other event falls to the else branch,
        // which only builds a string, so the view model is left untouched.
        when (event) {
            is zendesk.conversationkit.android.MessageReceived,
            is zendesk.conversationkit.android.MessageUpdated,
            is zendesk.conversationkit.android.ConnectionStatusChanged,
            is zendesk.conversationkit.android.ConversationAddedSuccess,
            is zendesk.conversationkit.android.ConversationRemovedSuccess,
            is zendesk.conversationkit.android.ActivityEventReceived -> viewModel.updateStateFromConversationKitEvent(event)

            else -> event.javaClass.simpleName + " received."
        }
    }
}
