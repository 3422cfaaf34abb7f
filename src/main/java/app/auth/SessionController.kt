package app.auth

import android.content.Context
import app.cache.InstanceCache
import app.callback.CallbackHandler
import app.init.SdkBootstrap
import app.logging.log
import modules.SdkModule
import app.sdk.SdkComponents
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

/**
 * Holds the pending JWT token and the retry count for one SDK instance.
 */
internal class SessionController(
    val sdkInstance: SdkComponents
) : SdkModule {

    /**
     * Starts empty and is set back to null in clearSession, so code reading it must handle null.
     */
    @JvmField val pendingToken = AtomicReference<JwtTokenData>()
    val retryCount = AtomicInteger(0)
    @JvmField var listener: CallbackHandler? = null

    /** [sdkInstance] under the name the token step (Task2 kind 11) reads it by. */
    @JvmField val components: SdkComponents = sdkInstance

    override fun setup(context: Context) {
        try {
            // Reset the retry counter on initialization
            retryCount.set(0)
        } catch (t: Throwable) {
            // A failure is logged at level 1 and not rethrown, so initialize never throws to its
            // caller.
            sdkInstance.logger.log(1, t) {
                "Session Controller: Failed to initialize."
            }
        }
    }

    fun registerListener() {
        // While the SDK is disabled this returns early and the controller is never added to
        // SdkBootstrap.listeners.
        if (!sdkInstance.remoteConfig.sdkStatus.isEnabled) {
            sdkInstance.logger.log(2) { "Session Controller: SDK is disabled." }
            return
        }
        SdkBootstrap.setupListeners.add(this)
    }

    /**
     * Invalidates the session and clears cached status.
     */
    fun clearSession() {
        try {
            // While disabled, the pending token and retry count keep their current values.
            if (!sdkInstance.remoteConfig.sdkStatus.isEnabled) {
                sdkInstance.logger.log { "Session Controller: SDK is disabled." }
                return
            }
            sdkInstance.logger.log { "Session Controller: Clearing session status." }
            // The token and the retry count are reset together.
            pendingToken.set(null)
            retryCount.set(0)
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) {
                "Session Controller: Failed to clear session."
            }
        }
    }

    companion object {
        @JvmField
        val sharedKey = InstanceCache(2)
    }
}
