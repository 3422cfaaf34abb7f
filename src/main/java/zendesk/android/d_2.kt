package zendesk.android

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import zendesk.android.messaging.Messaging
import zendesk.conversationkit.android.ConversationKit
import zendesk.conversationkit.android.ConversationKitResult

/**
 * The initialised messaging instance, handed to the success callback of initialisation and
 * returned by [c_2.a]: [a] is its messaging screens, [b] logs a user in, [c] logs the user out.
 * The callbacks of [b] and [c] run on the main thread.
 */
class d_2 internal constructor(
    @JvmField val a: Messaging,
    private val conversationKit: ConversationKit,
    private val scope: CoroutineScope
) {

    /** Logs in the user that [jwt] identifies. */
    fun b(jwt: String, success: b_2<ZendeskUser>, failure: a_2) {
        scope.launch {
            when (val result = conversationKit.loginUser(jwt)) {
                is ConversationKitResult.Success ->
                    onMain { success.onSuccess(ZendeskUser(result.value.id, result.value.externalId)) }
                is ConversationKitResult.Failure -> onMain { failure.a(result.cause) }
            }
        }
    }

    /** Logs the current user out; the user's colours go with the user. */
    fun c(success: b_2<Unit>, failure: a_2) {
        scope.launch {
            when (val result = conversationKit.logoutUser()) {
                is ConversationKitResult.Success -> {
                    a.dependencies.userColorsStorage?.clear()
                    onMain { success.onSuccess(Unit) }
                }
                is ConversationKitResult.Failure -> onMain { failure.a(result.cause) }
            }
        }
    }

    private fun onMain(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }
}
