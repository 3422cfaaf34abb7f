/*
 * Turns app state, session and lifecycle callbacks for one SDK instance into calls on the in-app
 * objects kept by InAppInstanceRegistry. Each case follows one pattern: when the event is not
 * deferred, the work runs on the calling thread and the method returns; otherwise the same work is
 * posted to sdkInstance.taskHandler, as a bare runnable or as a named Job. Most posted runnables
 * repeat the registry lookup, so they use whatever object the registry holds when the task runs.
 * startInitialisation and clearInitialisation set up and tear down that per-instance state, and
 * the latter can also reset global in-app state.
 */
package app.inapp

import android.content.Context
import app.core.notifier.AppStateData
import app.core.notifier.AppStateListener
import app.inapp.log2.InAppInstanceRegistry
import app.inapp.log2.InAppStateManager
import app.lifecycle.LifecycleEvent
import app.lifecycle.LifecycleListener
import app.notifier.EventTracker
import app.sdk.SdkComponents
import app.session.SessionChangeHandler
import app.support.SupportUtils
import app.userstate.PushStateListener
import app.userstate.SessionEvent
import com.moengage.core.internal.model.DataClearRequestTriggerPoint
import com.moengage.inapp.internal.model.SyncType
import db.migrate.CampaignMigration
import platform.executor.Job

class AppStateHandler(
    appContext: Context,
    sdkInstance: SdkComponents
) : AppStateListener,
    PushStateListener,
    LifecycleListener,
    EventTracker {
    @JvmField
    val context: Context = appContext
    /**
     * Supplies the logger and task handler for every callback and is the key for registry lookups
     * below.
     */
    @JvmField
    val sdkInstance: SdkComponents = sdkInstance

    override fun onAppStateChanged(appStateData: AppStateData) {
        val deferred = appStateData.deferred
        try {
            sdkInstance.logger.log { "onAppStateChanged() : $appStateData" }
            // Ordinal 0 runs the foreground path and ordinal 1 the reset path; other states do
            // nothing. Exceptions thrown on this thread are logged at level 1, but those raised
            // later inside posted runnables are not caught by this try.
            when (appStateData.state.ordinal) {
                0 -> {
                    if (!deferred) {
                        InAppInstanceRegistry.getSdkContext(context, sdkInstance).onAppForeground()
                    } else {
                        sdkInstance.taskHandler.executeRunnable(
                            Runnable {
                                InAppInstanceRegistry.getSdkContext(context, sdkInstance).onAppForeground()
                            }
                        )
                    }
                    // Runs whether or not the event was deferred, so every ordinal-0 event queues
                    // a meta fetch; logging and submission go through the view handler's own
                    // sdkInstance.
                    val viewHandler = InAppInstanceRegistry.getViewHandler(sdkInstance)
                    val controllerInstance = viewHandler.sdkInstance
                    controllerInstance.logger.log { "onAppStateChanged() : fetching in-app meta" }
                    controllerInstance.taskHandler.submit(
                        Job(
                            "FETCH_IN_APP_META_TASK",
                            true,
                            Runnable {
                                // The view handler is looked up again when the job runs, keyed by
                                // the instance captured above.
                                InAppInstanceRegistry.getViewHandler(controllerInstance).fetchMeta(context)
                            }
                        )
                    )
                }

                1 -> {
                    if (!deferred) {
                        InAppInstanceRegistry.getViewHandler(sdkInstance).resetInApp(context)
                        return
                    }
                    sdkInstance.taskHandler.executeRunnable(
                        Runnable {
                            InAppInstanceRegistry.getViewHandler(sdkInstance).resetInApp(context)
                        }
                    )
                }

                else -> {}
            }
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "onAppStateChanged() : " }
        }
    }

    override fun onUserEvent(sessionEvent: SessionEvent) {
        val deferred = sessionEvent.deferred
        // Unlike the other two callbacks, this one has no try/catch, so an exception thrown on the
        // calling thread, including the ClassCastException for isForced, reaches the caller.
        sdkInstance.logger.log { "onSessionEvent() : $sessionEvent" }
        // Ordinal 4 and any ordinal above 10 are ignored; 8, 9 and 10 share one branch.
        when (sessionEvent.state.ordinal) {
            0 -> {
                if (!deferred) {
                    InAppInstanceRegistry.getViewHandler(sdkInstance).onAppOpen(context)
                    return
                }
                sdkInstance.taskHandler.executeRunnable(
                    Runnable {
                        InAppInstanceRegistry.getViewHandler(sdkInstance).onAppOpen(context)
                    }
                )
            }

            1 -> {
                val viewHandler = InAppInstanceRegistry.getViewHandler(sdkInstance)
                val controllerInstance = viewHandler.sdkInstance
                controllerInstance.logger.log { "onSessionEvent() : $sessionEvent" }
                // isForced is optional: absent or null means false, a Boolean is used as is, and
                // any other type throws. For example, extras with isForced=true return before any
                // sync, while empty extras sync at once.
                val isForcedValue = sessionEvent.extras.values["isForced"]
                val isForced: Boolean = if (isForcedValue == null) {
                    false
                } else {
                    if (isForcedValue !is Boolean) {
                        throw ClassCastException("isForced" + " is not of type Boolean")
                    }
                    isForcedValue
                }
                if (isForced) {
                    controllerInstance.logger.log { "onSessionEvent() : forced event, skipping meta sync" }
                    return
                }
                if (!deferred) {
                    viewHandler.syncMeta(context, SyncType.IMMEDIATE, null)
                    return
                }
                // The runnable reuses the viewHandler looked up before posting instead of fetching
                // it again when the job runs, unlike the other deferred branches.
                controllerInstance.taskHandler.submit(
                    Job(
                        "SYNC_IN_APP_META_TASK",
                        false,
                        Runnable {
                            viewHandler.syncMeta(context, SyncType.IMMEDIATE, null)
                        }
                    )
                )
            }

            2 -> {
                if (!deferred) {
                    InAppInstanceRegistry.getViewHandler(sdkInstance).clearDataOnLogout(context, sdkInstance)
                    return
                }
                sdkInstance.taskHandler.executeRunnable(
                    Runnable {
                        InAppInstanceRegistry.getViewHandler(sdkInstance)
                            .clearDataOnLogout(context, sdkInstance)
                    }
                )
            }

            3 -> {
                if (!deferred) {
                    InAppInstanceRegistry.getViewHandler(sdkInstance).clearDataOnTrigger(
                        context,
                        sdkInstance,
                        DataClearRequestTriggerPoint.DELETE_USER
                    )
                    return
                }
                sdkInstance.taskHandler.executeRunnable(
                    Runnable {
                        InAppInstanceRegistry.getViewHandler(sdkInstance).clearDataOnTrigger(
                            context,
                            sdkInstance,
                            DataClearRequestTriggerPoint.DELETE_USER
                        )
                    }
                )
            }

            // In-app data is cleared through the view handler before the storage's helper
            // resources are deleted, on both the inline and the posted path.
            5 -> {
                if (!deferred) {
                    InAppInstanceRegistry.getViewHandler(sdkInstance).clearInAppData(context, sdkInstance)
                    InAppInstanceRegistry.getStorage(sdkInstance)
                        .deleteHelperResources(context)
                    return
                }
                sdkInstance.taskHandler.executeRunnable(
                    Runnable {
                        InAppInstanceRegistry.getViewHandler(sdkInstance).clearInAppData(context, sdkInstance)
                        InAppInstanceRegistry.getStorage(sdkInstance)
                            .deleteHelperResources(context)
                    }
                )
            }

            6 -> {
                if (!deferred) {
                    InAppInstanceRegistry.getViewHandler(sdkInstance).clearDataOnTrigger(
                        context,
                        sdkInstance,
                        DataClearRequestTriggerPoint.UNREGISTER_USER
                    )
                    return
                }
                sdkInstance.taskHandler.executeRunnable(
                    Runnable {
                        InAppInstanceRegistry.getViewHandler(sdkInstance).clearDataOnTrigger(
                            context,
                            sdkInstance,
                            DataClearRequestTriggerPoint.UNREGISTER_USER
                        )
                    }
                )
            }

            // A new SessionChangeHandler is made for each event and receives the whole event; the
            // deferred path goes through execute rather than submit, under its own job name.
            7 -> {
                if (!deferred) {
                    SessionChangeHandler().onSessionChanged(context, sdkInstance, sessionEvent)
                    return
                }
                sdkInstance.taskHandler.execute(
                    Job(
                        "HANDLE_SESSION_CHANGE_TASK",
                        false,
                        Runnable {
                            SessionChangeHandler().onSessionChanged(context, sdkInstance, sessionEvent)
                        }
                    )
                )
            }

            // These three ordinals post under the same job name as the ordinal-1 meta sync, and
            // syncImmediately receives the event itself.
            8, 9, 10 -> {
                if (!deferred) {
                    InAppInstanceRegistry.getViewHandler(sdkInstance)
                        .syncImmediately(context, sessionEvent)
                    return
                }
                sdkInstance.taskHandler.submit(
                    Job(
                        "SYNC_IN_APP_META_TASK",
                        false,
                        Runnable {
                            InAppInstanceRegistry.getViewHandler(sdkInstance)
                                .syncImmediately(context, sessionEvent)
                        }
                    )
                )
            }

            else -> {}
        }
    }

    override fun onTrackingStateChanged(event: LifecycleEvent) {
        try {
            sdkInstance.logger.log { "onLifecycleEvent() : $event" }
            // Ordinals 4 and 5 delegate to startInitialisation and clearInitialisation, which
            // handle deferral themselves; 6 clears data for ENVIRONMENT_SWITCH; 8 passes the
            // instance, context, a tag string, a new CampaignMigration and the event to b_2.O; all
            // others are ignored.
            when (event.state.ordinal) {
                4 -> {
                    startInitialisation(event)
                }

                5 -> {
                    clearInitialisation(event)
                }

                6 -> {
                    if (!event.deferred) {
                        InAppInstanceRegistry.getViewHandler(sdkInstance).clearDataOnTrigger(
                            context,
                            sdkInstance,
                            DataClearRequestTriggerPoint.ENVIRONMENT_SWITCH
                        )
                        return
                    }
                    sdkInstance.taskHandler.executeRunnable(
                        Runnable {
                            InAppInstanceRegistry.getViewHandler(sdkInstance).clearDataOnTrigger(
                                context,
                                sdkInstance,
                                DataClearRequestTriggerPoint.ENVIRONMENT_SWITCH
                            )
                        }
                    )
                }

                8 -> {
                    com.bumptech.glide.b_2.O(
                        sdkInstance,
                        context,
                        "InApp_11.2.0_InAppStateObserver",
                        CampaignMigration(),
                        event
                    )
                }

                else -> {}
            }
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "onLifecycleEvent() : " }
        }
    }

    fun clearInitialisation(event: LifecycleEvent) {
        val instanceMeta = sdkInstance.instanceConfig
        sdkInstance.logger.log { "clearInitialisation() : " }
        if (!event.deferred) {
            try {
                // Global in-app state is reset only when the flag on the event is set
                if (event.payload.shouldDeInitialiseGlobalInstance == true) {
                    InAppStateManager.clearState()
                    ActivityStateObserver.stateHandler.reset()
                }
                // The per-instance objects are dropped only after any global reset, and
                // setInstanceId then receives the same appId.
                InAppInstanceRegistry.clearInstance(instanceMeta.appId)
                SupportUtils.setInstanceId(instanceMeta.appId)
            } catch (t: Throwable) {
                sdkInstance.logger.log(1, t) { "clearInitialisation() : " }
            }
            return
        }
        sdkInstance.taskHandler.executeRunnable(
            Runnable {
                // As on the inline path, a null flag counts as false; this posted path has no
                // catch of its own, so this method does not log a failure here.
                if (event.payload.shouldDeInitialiseGlobalInstance == true) {
                    InAppStateManager.clearState()
                    ActivityStateObserver.stateHandler.reset()
                }
                InAppInstanceRegistry.clearInstance(instanceMeta.appId)
                SupportUtils.setInstanceId(instanceMeta.appId)
            }
        )
    }

    fun startInitialisation(event: LifecycleEvent) {
        sdkInstance.logger.log { "startInitialisation() : " }
        if (!event.deferred) {
            try {
                // preProcess on the SDK context runs before the view handler's initialise; an
                // exception from preProcess skips initialise and is logged.
                InAppInstanceRegistry.getSdkContext(context, sdkInstance).preProcess()
                InAppInstanceRegistry.getViewHandler(sdkInstance).initialise(context)
            } catch (e: Throwable) {
                sdkInstance.logger.log(1, e) { "startInitialisation() : " }
            }
            return
        }
        // The posted runnable keeps the same order but has no catch here.
        sdkInstance.taskHandler.executeRunnable(
            Runnable {
                InAppInstanceRegistry.getSdkContext(context, sdkInstance).preProcess()
                InAppInstanceRegistry.getViewHandler(sdkInstance).initialise(context)
            }
        )
    }

    companion object {
        /** The in-app objects kept per SDK instance; a cleared instance's go (SupportUtils.setInstanceId). */
        @JvmField
        val taskFactory = app.cache.InstanceCache(0)
    }
}
