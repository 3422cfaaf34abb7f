/*
 * Passes tokens from the second push service to TokenRegistrationHandler, which stores them under
 * the service name PUSH_KIT and syncs the device's registration.
 */
package pushkit

import android.content.Context
import app.sdk.SdkComponents
import com.android.billingclient.api.N_2
import listener.RequestListener
import pushtoken.TokenRegistrationHandler

/** The handler of tokens from the second push service, per instance. */
object PushHandlerProvider {
    @JvmStatic
    fun getPushHandler(sdkInstance: SdkComponents) = PushHandler(sdkInstance)

    class PushHandler(private val sdkInstance: SdkComponents) {
        // registerToken drops a null context or a blank token without storing anything.
        fun handleToken(context: Context?, token: String?, payload: N_2?, listener: RequestListener?) =
            TokenRegistrationHandler(sdkInstance).registerToken(context, token, "PUSH_KIT", listener)
    }
}
