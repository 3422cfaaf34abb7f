/*
 * Turns action notifications into in-app event evaluation. One notifier per SDK instance is kept
 * in a shared cache, and onNotify handles only track-event actions. Such an action is either
 * handed to the task executor or, when the in-app module is enabled, rebuilt into an Event and
 * passed to a ModuleContext for processing. Failures inside the try blocks are logged, not
 * rethrown.
 */
package app.notifier

import app.auth.ActionTask
import app.bundle.RepositoryFactory
import app.inapp.AppStateHandler
import app.inapp.InAppActionLogMessage
import app.inapp.InAppStateLogMessage
import app.sdk.Event
import app.sdk.SdkComponents
import app.tasks.TaskRunnable
import cache.InstanceCache
import com.moengage.core.internal.notifier.action.Action
import app.inapp.log2.ModuleContext
import json.JsonObject
import logging.LogHelper
import observer.ActivityStateEventObserver
import observer.ObserverHolder
import storage.StoredCache

internal class ActionNotifier(
    val sdkInstance: SdkComponents
) : StoredCache(sdkInstance, "Core_ActionNotifier") {

    companion object {
        /**
         * The cache is shared by all instances and keyed by instance id, so repeated get calls for
         * one id return the same notifier.
         */
        @JvmField
        val instanceCache = InstanceCache(2)

        /** The instance's notifier, made on first use. */
        fun get(sdkInstance: SdkComponents): ActionNotifier =
            instanceCache.getOrCreate(sdkInstance.instanceConfig.instanceId) { ActionNotifier(sdkInstance) } as ActionNotifier
    }

    override fun onNotify(
        observer: ActivityStateEventObserver,
        data: ObserverHolder
    ) {
        // These casts sit before the try, so a wrong observer or data type throws
        // ClassCastException to the caller instead of being logged.
        observer as AppStateHandler
        data as ActionData
        val sdkInstance = observer.sdkInstance
        val config = data.config
        val attributes = config.values
        try {
            LogHelper.log(sdkInstance.logger, 0, null, ActionTask(24, observer, data), 7)

            val action = data.action
            // Every action other than TRACK_EVENT falls into the empty branch and is ignored.
            when (action) {
                Action.TRACK_EVENT -> {
                    // Deferred evaluation is handed to the task executor
                    if (data.enabled) {
                        sdkInstance.taskExecutor.submit(
                            TaskRunnable(1, observer, data)
                        )
                        return
                    }
                    try {
                        // Remote config can switch the in-app module off; the event is then logged
                        // and dropped.
                        if (!sdkInstance.remoteConfig.moduleStatus.isInAppEnabled) {
                            LogHelper.log(
                                sdkInstance.logger,
                                0,
                                null,
                                InAppActionLogMessage(observer, 0),
                                7
                            )
                            return
                        } else {
                            // A missing event name throws here and is caught below, so the event
                            // is logged as a failure and never processed.
                            val eventName = config.getString("eventName")
                                ?: throw IllegalArgumentException("Event name as null not eligible for evaluation")
                            // Missing attributes or datapoint default to empty JSON. A value that
                            // is present but not a JsonObject fails the cast and is caught below.
                            val eventAttributes =
                                attributes["eventAttributes"] as JsonObject?
                                    ?: RepositoryFactory.emptyJson()
                            val datapoint =
                                attributes["datapoint"] as JsonObject?
                                    ?: RepositoryFactory.emptyJson()
                            // The datapoint travels as its JSON string, while the attributes stay
                            // a JsonObject.
                            val event = Event(
                                config.time,
                                eventName,
                                datapoint.toString(),
                                eventAttributes
                            )
                            ModuleContext(observer.context, sdkInstance)
                                .processEvent(event)
                            return
                        }
                    } catch (e: Throwable) {
                        LogHelper.log(
                            sdkInstance.logger,
                            1,
                            e,
                            InAppActionLogMessage(observer, 1),
                            4
                        )
                        return
                    }
                }

                else -> {}
            }
        } catch (e: Throwable) {
            LogHelper.log(sdkInstance.logger, 1, e, InAppStateLogMessage(observer, 2), 4)
        }
    }
}
