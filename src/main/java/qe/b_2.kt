package qe

import android.util.Log
import settings.MessagingSettings
import zendesk.android.messaging.Messaging
import zendesk.conversationkit.android.ConversationKit
import zendesk.messaging.android.internal.CoreControllerProvider
import zendesk.messaging.android.internal.analytics.AnalyticsTracker
import zendesk.messaging.android.internal.messagingscreen.CampaignManager
import zendesk.messaging.android.internal.messagingscreen.CoreController
import zendesk.messaging.android.internal.messagingscreen.MessagingActivity

/**
 * The messaging factory handed to initialisation: builds an instance's messaging screens on its
 * conversation kit, with the app's settings. An app whose users may hold several conversations
 * and see their list starts on the list; any other starts in the user's default conversation.
 */
class b_2 {

    internal fun create(conversationKit: ConversationKit): Messaging {
        val config = conversationKit.config
        val settings = MessagingSettings(title = config.app.name)
        val entryScreen = CoreControllerProvider {
            if (config.app.isMultiConvoEnabled && config.integration.canUserSeeConversationList) {
                CoreController()
            } else {
                CampaignManager(null)
            }
        }
        // The screens' analytics events have no end point here: they are only logged.
        val analyticsTracker = AnalyticsTracker { event -> Log.d(LOG_TAG, "analytics event $event") }
        return Messaging(
            conversationKit,
            MessagingActivity.Dependencies(conversationKit, settings, entryScreen, analyticsTracker)
        )
    }

    private companion object {
        const val LOG_TAG = "Messaging"
    }
}
