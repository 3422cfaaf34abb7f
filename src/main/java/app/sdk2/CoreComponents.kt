package app.sdk2

import android.content.Context
import app.sdk.SdkComponents
import app.sdkinit.AttributeHandler
import com.google.firebase.messaging.FirebaseMessaging
import pushtoken.TokenRegistrationHandler

/** The parts of an SDK instance's core that its static helpers reach: attribute handling and the push token. */
class CoreComponents(val sdkInstance: SdkComponents) {
    /** The device attributes' handler, with the instance it serves. */
    val inAppManager = AttributeManager(sdkInstance)

    /** The handler of the app's Firebase push token, made on first use. */
    val tokenHandler: Lazy<PushTokenHandler> = lazy { PushTokenHandler(sdkInstance) }

    class AttributeManager(val sdkInstance: SdkComponents) {
        val handler = AttributeHandler(sdkInstance)
    }

    /**
     * Asks Firebase Messaging for the app's push token and hands it to the instance's registration.
     * One request runs at a time; a refresh asked meanwhile ([isRegistrationPending]) runs after it.
     */
    class PushTokenHandler(val sdkInstance: SdkComponents) {
        @Volatile
        var isRegistrationInProgress = false

        @Volatile
        var isRegistrationPending = false

        fun registerToken(context: Context) {
            isRegistrationInProgress = true
            try {
                FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        TokenRegistrationHandler(sdkInstance).registerToken(context, task.result, "FCM", null)
                    } else {
                        sdkInstance.logger.log(1, task.exception) { "Core_PushTokenHandler registerToken() : " }
                    }
                    finish(context)
                }
            } catch (t: Throwable) {
                sdkInstance.logger.log(1, t) { "Core_PushTokenHandler registerToken() : " }
                finish(context)
            }
        }

        private fun finish(context: Context) {
            isRegistrationInProgress = false
            if (isRegistrationPending) {
                isRegistrationPending = false
                registerToken(context)
            }
        }
    }
}
