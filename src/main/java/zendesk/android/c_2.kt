package zendesk.android

import android.content.Context
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import zendesk.conversationkit.android.ConversationKitFactory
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
     * conversation kit and, with [messagingFactory], the messaging screens. [success] gets the new
     * instance; [failure] gets the error (ZendeskError.InvalidChannelKey for a key that does not
     * decode, else the backend's).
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
            }.map { kit -> d_2(messagingFactory.create(appContext, kit), kit, scope) }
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

    /** The initialised instance; throws IllegalStateException before initialisation succeeded. */
    @JvmStatic
    fun a(): d_2 = instance ?: throw IllegalStateException("Messaging is not initialised")
}
