/*
 * Reacts to app state changes. Ordinal 0 registers the Firebase token, and ordinal 1 shuts down
 * the shared executor in SdkUtils. Each step and the dispatch itself catch and log every
 * throwable, so an unexpected ordinal's NoWhenBranchMatchedException is only logged. The
 * companion's flag and lock are shared with SdkTrackingStateHandler, which clears the flag while
 * holding that lock.
 */
package fcm

import android.content.Context
import app.core.notifier.AppStateData
import app.core.notifier.AppStateListener
import app.media.SdkFacade
import app.util2.SdkUtils
import support.SyncLock
import kotlin.NoWhenBranchMatchedException

class SdkStateReceiver(
    val context: Context
) : AppStateListener {

    companion object {
        var trackingEnabled: Boolean = false

        val lock = SyncLock(15)
    }

    override fun onAppStateChanged(data: AppStateData) {
        try {
            SdkFacade.log { "SDKStateReceiver onAppStateChanged() : state: $data" }
            when (data.state.ordinal) {
                0 -> start()
                1 -> stop()
                else -> throw NoWhenBranchMatchedException()
            }
        } catch (t: Throwable) {
            SdkFacade.log(1, t) {
                "SDKStateReceiver onAppStateChanged() : exception"
            }
        }
    }

    private fun start() {
        try {
            SdkFacade.log { "SDKStateReceiver start() : SDK tracking start" }
            SdkUtils.registerFirebaseToken(context)
        } catch (t: Throwable) {
            SdkFacade.log(1, t) {
                "SDKStateReceiver start() : failed to start"
            }
        }
    }

    /**
     * shutdownNow interrupts running tasks and drops queued ones. If the executor is null or
     * already shut down, nothing happens. The inner catch logs under the executor message, and the
     * outer one under the stop message.
     */
    fun stop() {
        try {
            SdkFacade.log { "SDKStateReceiver stop(): SDK tracking stop" }
            // Stops the shared background executor if it is still running.
            try {
                SdkFacade.log { "SdkUtils shutdownExecutor() : " }
                val executor = SdkUtils.executor
                if (executor != null && !executor.isShutdown) {
                    SdkUtils.executor?.shutdownNow()
                }
            } catch (t: Throwable) {
                SdkFacade.log(1, t) { "SdkUtils shutdownExecutor() : " }
            }
        } catch (t: Throwable) {
            SdkFacade.log(1, t) {
                "SDKStateReceiver stop() : failed to stop"
            }
        }
    }
}
