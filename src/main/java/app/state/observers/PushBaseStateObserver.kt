/*
 * Listens for app state, user session and SDK tracking state changes for one SDK instance and
 * routes each of them to push work. Most branches check whether the event is marked first. If it
 * is, they queue a task on sdkInstance.taskHandler; if not, they call the work directly. Every
 * handler catches and logs Throwable, so a failure never reaches the caller. The companion's
 * disableSdkState clears this instance's entries from the push caches and from instanceCache. When
 * the global instance is being torn down, it also resets AppStateObserver.sdkDisabled under
 * AppStateObserver.lock.
 */
package app.state.observers

import android.content.Context
import app.cache.InstanceCache
import app.common.StateChangeMessages
import app.core.global.CoreMessages
import app.core.notifier.AppStateData
import app.core.notifier.AppStateListener
import app.lifecycle.LifecycleEvent
import app.lifecycle.LifecycleListener
import app.logging.GlobalLogger
import app.logging.log
import app.migration.StateMigrationAction
import app.push.PushBaseProcessor
import app.push.PushInstanceCaches
import app.push.core.PushBaseCoreController
import app.sdk.SdkComponents as SdkInstance
import app.auth.ActionTask
import app.userstate.PushStateListener
import app.userstate.SessionEvent
import com.bumptech.glide.b_2
import com.moengage.core.internal.notifier.appstate.AppState

/**
 * Handles events of [SdkInstance]
 *
 */
internal class PushBaseStateObserver(
    val context: Context,
    val sdkInstance: SdkInstance
) : AppStateListener, LifecycleListener, PushStateListener {

    override fun onAppStateChanged(data: AppStateData) {
        try {
            sdkInstance.logger.log(message = StateChangeMessages(29, this, data))
            when (data.state) {
                AppState.FOREGROUND -> {
                    // A first foreground event queues task 3; later ones run PushBaseProcessor at
                    // once, passing false.
                    if (data.isFirst) {
                        sdkInstance.taskHandler.execute(PushBaseObserverTasks(this, 3))
                    } else {
                        PushBaseProcessor(sdkInstance, 2).process(context, false)
                    }
                }
                else -> {}
            }
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e, message = PushBaseObserverMessages(this, 0))
        }
    }

    override fun onUserEvent(data: SessionEvent) {
        try {
            sdkInstance.logger.log(message = LogMessageSupplier(0, this, data))
            // Branches on the enum ordinal, so reordering that enum's constants changes which
            // events reach each branch. Ordinals not listed are ignored.
            when (data.state.ordinal) {
                // Ordinals 2 and 3 share one branch. A first event queues task 1; any later event
                // calls evaluateAppOpenSync directly.
                2, 3 -> {
                    if (data.isFirst) {
                        sdkInstance.taskHandler.execute(PushBaseObserverTasks(this, 1))
                    } else {
                        PushBaseCoreController.evaluateAppOpenSync(context, sdkInstance)
                    }
                }
                // Same shape as the branch above, but a first event queues task 2.
                6 -> {
                    if (data.isFirst) {
                        sdkInstance.taskHandler.execute(PushBaseObserverTasks(this, 2))
                    } else {
                        PushBaseCoreController.evaluateAppOpenSync(context, sdkInstance)
                    }
                }
            }
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e, message = PushBaseObserverMessages(this, 1))
        }
    }

    override fun onTrackingStateChanged(data: LifecycleEvent) {
        try {
            sdkInstance.logger.log(message = LogMessageSupplier(1, this, data))
            when (data.state.ordinal) {
                // A first event queues ActionTask 3 with this event; any other event runs
                // disableSdkState at once.
                5 -> {
                    if (data.isFirst) {
                        sdkInstance.taskHandler.execute(ActionTask(3, this, data))
                    } else {
                        disableSdkState(this, data)
                    }
                }
                6 -> {
                    if (data.isFirst) {
                        sdkInstance.taskHandler.execute(PushBaseObserverTasks(this, 0))
                    } else {
                        PushBaseCoreController.evaluateAppOpenSync(context, sdkInstance)
                    }
                }
                // Hands the event, context and this class's log tag, together with
                // StateMigrationAction(1), to b_2.O. This branch does not check whether the event
                // is first.
                8 -> {
                    b_2.O(
                        sdkInstance,
                        context,
                        "PushBase_10.1.0_PushBaseStateObserver",
                        StateMigrationAction(1),
                        data
                    )
                }
            }
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e, message = PushBaseObserverMessages(this, 2))
        }
    }

    internal companion object {

        /**
         * Holds per-instance entries keyed by instance id; disableSdkState removes this instance's
         * entry along with the three push caches.
         */
        @JvmField
        val instanceCache = InstanceCache(2)

        /**
         * Clears the push caches of the instance and resets [AppStateObserver.sdkDisabled]
         * when the global instance is de-initialised.
         */
        @JvmStatic
        fun disableSdkState(observer: PushBaseStateObserver, data: LifecycleEvent) {
            try {
                observer.sdkInstance.logger.log(message = PushBaseObserverMessages(observer, 3))
                // A missing flag counts as false, so only an event that sets it explicitly resets
                // the shared flag. Example: the event sent when the last registered instance is
                // de-initialised carries true.
                if (data.properties.shouldDeInitialiseGlobalInstance ?: false) {
                    val lock = AppStateObserver.lock
                    GlobalLogger.log(message = CoreMessages(19))
                    // Writes under AppStateObserver.lock, the lock kept in the same companion as
                    // sdkDisabled.
                    synchronized(lock) {
                        AppStateObserver.sdkDisabled = false
                    }
                }
                val instanceId = observer.sdkInstance.instanceMeta.instanceId
                // The cache entries are removed whether or not the global flag was set, so every
                // de-initialised instance loses its push controller, repository and component
                // entries.
                PushInstanceCaches.controllerCache.removeInstance(instanceId)
                PushInstanceCaches.repositoryCache.removeInstance(instanceId)
                PushInstanceCaches.componentCache.removeInstance(instanceId)
                instanceCache.removeInstance(instanceId)
            } catch (e: Throwable) {
                observer.sdkInstance.logger.log(1, e, message = PushBaseObserverMessages(observer, 4))
            }
        }
    }
}
