package zendesk.android

import android.content.Context
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import accessors.ConversationsAccessor
import app.di.MessagingComponent
import app.media.SdkFacade
import app.tasks2.CampaignStore
import auth.AuthStore
import holders.CampaignCallbackHolder
import kotlinx.coroutines.z_2
import modules.MessagingSerialization
import registry.SdkRegistry
import settings.SdkSettings
import upload.UploadHandler
import zendesk.android.internal.SdkConfig
import zendesk.conversationkit.android.ConversationKit
import zendesk.conversationkit.android.ConversationKitFactory
import zendesk.messaging.android.internal.rest.MessagingRestService
import zendesk.conversationkit.android.ConversationKitResult

/**
 * The messaging entry: [c] initialises messaging from a channel key, [a] is the instance it made.
 * Callbacks run on the main thread.
 */
object c_2 {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Volatile
    private var instance: d_2? = null

    /**
     * Initialises from [channelKey]: reads the channel's settings from its backend and builds the
     * conversation kit, then the messaging component over it, from which [messagingFactory] makes
     * the messaging screens. [success] gets the new instance; [failure] gets the error
     * (ZendeskError.InvalidChannelKey for a key that does not decode, else the backend's).
     */
    @JvmStatic
    fun c(context: Context, channelKey: String, success: b_2<d_2>, failure: a_2, messagingFactory: qe.b_2) {
        val appContext = context.applicationContext
        scope.launch {
            val created = runCatching {
                val channelInfo = createChannelInfo(ChannelKeyWrapper(channelKey))
                when (val result = ConversationKitFactory.create(appContext, channelInfo)) {
                    is ConversationKitResult.Success -> result.value
                    is ConversationKitResult.Failure -> throw result.cause
                }
            }.mapCatching { kit ->
                val component = component(appContext, kit)
                d_2(messagingFactory.create(component), component.conversationKit, component.coroutineScope)
            }
            Handler(Looper.getMainLooper()).post {
                created.fold(
                    onSuccess = { initialised ->
                        instance = initialised
                        success.onSuccess(initialised)
                    },
                    onFailure = { failure.a(it) }
                )
            }
        }
    }

    /**
     * The messaging component of [kit]: its graph's inputs are the context, the kit's base URL (as
     * its app id), an upload handler carrying the kits' settings (the analytics kit's integration
     * id), the kit and the scope its work runs in. Modules that its bindings are only made for are
     * given as such; inputs that no binding reads are left null.
     */
    private fun component(context: Context, kit: ConversationKit): MessagingComponent {
        val config = kit.config
        val baseUrl = if (config.baseUrl.endsWith("/")) config.baseUrl else config.baseUrl + "/"
        val coroutineScope = object : z_2 {
            override val coroutineContext = scope.coroutineContext
        }
        val restService = object : MessagingRestService {}
        return MessagingComponent(
            MessagingSerialization(), restService, null, CampaignStore(), null, ConversationsAccessor(), null, SdkFacade(restService),
            context, baseUrl, UploadHandler(context, null, config.integration.id), kit, SdkConfig(), coroutineScope,
            CampaignCallbackHolder(), CampaignCallbackHolder(), AuthStore(), SdkRegistry(), null, SdkSettings()
        )
    }

    /** The initialised instance; throws IllegalStateException before initialisation succeeded. */
    @JvmStatic
    fun a(): d_2 = instance ?: throw IllegalStateException("Messaging is not initialised")
}
