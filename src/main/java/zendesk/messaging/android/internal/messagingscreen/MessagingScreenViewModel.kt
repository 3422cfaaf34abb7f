/*
 * Picks the messaging entry screen without blocking and publishes it to a shared state flow, and
 * records a messaging-opened analytics event. Both jobs run as separate coroutines in
 * viewModelScope, so they are cancelled when the ViewModel is cleared and may finish in either
 * order.
 */
package zendesk.messaging.android.internal.messagingscreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import zendesk.messaging.android.internal.CoreControllerProvider
import zendesk.messaging.android.internal.analytics.AnalyticsEvent
import zendesk.messaging.android.internal.analytics.AnalyticsTracker
import zendesk.messaging.android.internal.analytics.MessagingOpened

internal class MessagingScreenViewModel(
    private val coreControllerProvider: CoreControllerProvider,
    private val conversationsListState: MutableStateFlow<ConversationsListRenderingLambda>,
    private val analyticsTracker: AnalyticsTracker
) : ViewModel() {

    /**
     * Both jobs start at construction, so collectors of conversationsListState keep seeing its
     * prior value until the entry screen resolves.
     */
    init {
        resolveEntryScreen()
        sendInternalAnalyticsEvent(MessagingOpened.INSTANCE)
    }

    private fun resolveEntryScreen() {
        viewModelScope.launch {
            val coreController: CoreController = coreControllerProvider.getEntryScreen()
            // The lambda ignores the previous state and replaces it whole.
            conversationsListState.update {
                // A CampaignManager opens one conversation by its id; any other controller gets
                // the list screen.
                if (coreController is CampaignManager) {
                    ConversationScreenState(coreController.conversationId)
                } else {
                    ConversationsListScreenState(false, coreController)
                }
            }
        }
    }

    private fun sendInternalAnalyticsEvent(eventType: AnalyticsEvent) {
        viewModelScope.launch {
            analyticsTracker.track(eventType)
        }
    }

}
