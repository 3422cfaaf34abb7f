package qe

import analytics.model2.AnalyticsEvent
import app.di.MessagingComponent
import analytics.model2.EventValue
import analytics.model2.UserAction
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import java.time.Instant
import java.util.UUID
import locale.LocaleProvider
import reporting.AnalyticsClient
import settings.MessagingSettings
import zendesk.android.internal.usercolors.UserColorsContext
import zendesk.android.internal.usercolors.UserColorsStorage
import zendesk.android.messaging.Messaging
import zendesk.messaging.android.internal.CoreControllerProvider
import zendesk.messaging.android.internal.analytics.AnalyticsTracker
import zendesk.messaging.android.internal.messagingscreen.CampaignManager
import zendesk.messaging.android.internal.messagingscreen.CoreController
import zendesk.messaging.android.internal.messagingscreen.MessagingActivity

/**
 * The messaging factory handed to initialisation: builds an instance's messaging screens from its
 * messaging component (the conversation kit, the analytics kit's client), with the app's settings.
 * An app whose users may hold several conversations and see their list starts on the list once
 * the user exists; otherwise the screens start in the user's default conversation (for a new
 * user, the first message sent creates it).
 */
class b_2 {

    internal fun create(component: MessagingComponent): Messaging {
        val context = component.context
        val conversationKit = component.conversationKit
        val config = conversationKit.config
        val settings = MessagingSettings(title = config.app.name)
        val entryScreen = CoreControllerProvider {
            if (config.app.isMultiConvoEnabled && config.integration.canUserSeeConversationList &&
                conversationKit.getCurrentUser() != null
            ) {
                CoreController()
            } else {
                CampaignManager(null)
            }
        }
        // The screens' analytics events go through the analytics kit (its client, the component's
        // binding) to the backend's analytics end point: stored, sent in batches, and all that
        // waits once the app goes to the background.
        val analytics = (component.syncProvider.get() as AnalyticsClient).repository
        Handler(Looper.getMainLooper()).post {
            ProcessLifecycleOwner.get().lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_STOP) analytics.processAllAnalyticsEvents()
            })
        }
        val analyticsTracker = AnalyticsTracker { event ->
            analytics.process(
                AnalyticsEvent(
                    config.integration.id, UUID.randomUUID().toString(), SDK_VERSION, CHANNEL, Instant.now().toString(),
                    LocaleProvider().locale().toLanguageTag(),
                    UserAction(
                        event.category, event.action, event.label,
                        EventValue(Build.VERSION.RELEASE.orEmpty(), CHANNEL,
                            if (config.app.isMultiConvoEnabled) "multi" else "single", Build.MODEL.orEmpty(),
                            if (conversationKit.getCurrentUser()?.jwt != null) "verified" else "anonymous", "messaging")
                    )
                )
            )
        }
        // The user's colours, kept in the app's shared preferences; the screens draw with them.
        val userColorsStorage = UserColorsStorage(UserColorsContext(storage.UserColorsStorage(context)))
        return Messaging(
            conversationKit,
            MessagingActivity.Dependencies(
                conversationKit, settings, entryScreen, analyticsTracker, userColorsStorage = userColorsStorage
            )
        )
    }

    private companion object {
        const val SDK_VERSION = "1.11.0"
        const val CHANNEL = "android"
    }
}
