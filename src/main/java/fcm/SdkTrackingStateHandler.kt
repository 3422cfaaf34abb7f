/*
 * Registers the Firebase token when a session event has ordinal 1 or 3, and clears tracking data
 * when the tracking state becomes DISABLED. Either action runs on the instance's task executor if
 * the event is async. Clearing may first disable SdkStateReceiver.trackingEnabled under its shared
 * lock and shut down the SdkUtils executor. After that, it always removes this instance's FCM
 * controller, repository and handler cache entries. Every listener method and helper catches and
 * logs any throwable instead of throwing it.
 */
package fcm

import android.content.Context
import app.lifecycle.LifecycleEvent
import app.lifecycle.LifecycleListener
import app.sdk.SdkComponents
import app.userstate.PushStateListener
import app.userstate.SessionEvent
import app.util2.SdkUtils
import app.media.SdkFacade
import com.moengage.core.internal.notifier.sdkstate.SdkTrackingState
import fcmcache.FcmCaches
import logger.log
import cache.InstanceCache

class SdkTrackingStateHandler(
    @JvmField val context: Context,
    val sdkInstance: SdkComponents,
) : LifecycleListener, PushStateListener {
    /**
     * Session states other than ordinals 1 and 3 are ignored.
     */
    override fun onUserEvent(data: SessionEvent) {
        try {
            sdkInstance.logger.log { "SdkTrackingStateHandler onUserEvent() : data: $data" }
            when (data.state.ordinal) {
                1, 3 -> {
                    if (data.isAsync) {
                        sdkInstance.taskExecutor.execute { initialiseSdkServices(this, context) }
                    } else {
                        initialiseSdkServices(this, context)
                    }
                }
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) {
                "SdkTrackingStateHandler onUserEvent() : "
            }
        }
    }

    override fun onTrackingStateChanged(data: LifecycleEvent) {
        try {
            sdkInstance.logger.log { "SdkTrackingStateHandler onTrackingStateChanged() : data: $data" }
            // Unlike the session branch, this one compares the enum value directly. Every state
            // except DISABLED falls into the empty else branch.
            when (data.state) {
                SdkTrackingState.DISABLED -> {
                    if (data.isAsync) {
                        sdkInstance.taskExecutor.execute { clearTrackingData(this, data) }
                    } else {
                        clearTrackingData(this, data)
                    }
                }
                else -> {}
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) {
                "SdkTrackingStateHandler onTrackingStateChanged() : "
            }
        }
    }

    companion object {
        val instances = InstanceCache(2)

        @JvmStatic
        fun initialiseSdkServices(handler: SdkTrackingStateHandler, context: Context) {
            try {
                handler.sdkInstance.logger.log { "SdkTrackingStateHandler initialiseSdkServices() : " }
                SdkUtils.registerFirebaseToken(context)
            } catch (t: Throwable) {
                // This failure is logged through SdkFacade, not the instance logger used at the
                // start.
                SdkFacade.log(1, t) {
                    "SdkTrackingStateHandler initialiseSdkServices() : exception"
                }
            }
        }

        /**
         * The stop step runs only when shouldStopServices() returns true; a false or null result
         * skips it. The three cache removals happen in either case, all keyed by the same instance
         * id.
         */
        fun clearTrackingData(handler: SdkTrackingStateHandler, event: LifecycleEvent) {
            try {
                handler.sdkInstance.logger.log { "SdkTrackingStateHandler clearTrackingData() : " }
                if (event.payload.shouldStopServices() == true) {
                    SdkFacade.log { "SdkTrackingStateHandler clearTrackingData() : disabling tracking" }
                    // Uses the same lock object as SdkStateReceiver's companion, so writes to the
                    // flag from both classes are serialized.
                    synchronized(SdkStateReceiver.lock) {
                        SdkStateReceiver.trackingEnabled = false
                    }
                    // Stops the shared background executor if it is still running.
                    try {
                        SdkFacade.log { "SdkUtils shutdownExecutor() : " }
                        val executor = SdkUtils.executor
                        // The flag is cleared before the executor is shut down. A shutdown failure
                        // is logged here without aborting the cache removals that follow.
                        if (executor != null && !executor.isShutdown) {
                            SdkUtils.executor?.shutdownNow()
                        }
                    } catch (t: Throwable) {
                        SdkFacade.log(1, t) { "SdkUtils shutdownExecutor() : " }
                    }
                }
                val instanceId = handler.sdkInstance.instanceConfig.instanceId
                FcmCaches.controllers.remove(instanceId)
                FcmCaches.repositories.remove(instanceId)
                instances.remove(handler.sdkInstance.instanceConfig.instanceId)
            } catch (t: Throwable) {
                handler.sdkInstance.logger.log(1, t) {
                    "SdkTrackingStateHandler clearTrackingData() : exception"
                }
            }
        }
    }
}
