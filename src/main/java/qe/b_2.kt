package qe

import analytics.model2.AnalyticsEvent
import analytics.model2.AnalyticsSettings
import analytics.model2.EventValue
import analytics.model2.UserAction
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import inject.Provider
import java.io.File
import java.time.Instant
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.json.Json
import locale.LocaleProvider
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import zendesk.analyticskit.android.internal.data.AnalyticsRepository
import zendesk.analyticskit.android.internal.data.EventApi
import zendesk.analyticskit.android.internal.di.ApiServiceProvider
import zendesk.analyticskit.android.internal.di.HttpClientProvider
import zendesk.analyticskit.android.internal.storage.AnalyticsStorage
import zendesk.analyticskit.android.internal.storage.AnalyticsStorage2
import settings.MessagingSettings
import zendesk.android.internal.usercolors.UserColorsContext
import zendesk.android.internal.usercolors.UserColorsStorage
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
 * and see their list starts on the list once the user exists; otherwise the screens start in the
 * user's default conversation (for a new user, the first message sent creates it).
 */
class b_2 {

    internal fun create(context: Context, conversationKit: ConversationKit): Messaging {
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
        // The screens' analytics events go through the analytics kit to the backend's analytics end
        // point: stored, sent in batches, and all that waits once the app goes to the background.
        val analytics = analyticsRepository(context, config.baseUrl, config.integration.id)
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

    /** The analytics kit's repository, its parts made by the kit's own providers, posting to [baseUrl]. */
    private fun analyticsRepository(context: Context, baseUrl: String, integrationId: String?): AnalyticsRepository {
        fun provide(value: Any) = Provider<Any> { value }
        val headers = ApiServiceProvider(null, provide(LocaleProvider()), 0).get()
        val cache = File(context.cacheDir, "zendesk.analyticskit")
        val client = HttpClientProvider(null, provide(HttpLoggingInterceptor()), provide(headers), provide(cache), 0).get()
        val converter = Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType())
        val url = if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/"
        val retrofit = HttpClientProvider(null, provide(url), provide(client), provide(converter), 1).get()
        val api = ApiServiceProvider(null, provide(retrofit), 2).get() as EventApi
        val storage = ApiServiceProvider(null, provide(AnalyticsStorage2(context)), 1).get() as AnalyticsStorage
        return AnalyticsRepository(
            AnalyticsSettings(url, integrationId), api, storage, CoroutineScope(SupervisorJob() + Dispatchers.IO), Dispatchers.IO
        )
    }

    private companion object {
        const val SDK_VERSION = "1.11.0"
        const val CHANNEL = "android"
    }
}
