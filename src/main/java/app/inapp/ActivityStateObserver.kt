/*
 * Routes activity lifecycle events and app state changes into InAppStateManager and the shared
 * ComponentHolder. onActivityEvent maps each event's state ordinal to one action: record the
 * activity name, report an activity change, clear the stored current activity reference, or hand a
 * stop to the IO executor. Deferred events are skipped in every handled case. onAppStateChanged
 * clears all in-app processing when the app goes to background, and the companion holds the
 * stateHandler that AppStateHandler.clearInitialisation resets.
 */
package app.inapp

import android.app.Activity
import app.activitystate.ActivityEvent
import app.activitystate.ActivityListener
import app.core.notifier.AppStateData
import app.core.notifier.AppStateListener
import app.executor.ExecutorHolder
import app.inapp.log2.ComponentHolder
import app.inapp.log2.InAppStateManager
import app.logging.GlobalLogger
import com.moengage.core.internal.notifier.appstate.AppState
import java.lang.ref.Reference

class ActivityStateObserver : AppStateListener, ActivityListener {

    companion object {
        @JvmField
        var enabled = false

        /**
         * Shared by every observer; AppStateHandler.clearInitialisation calls reset() on it when
         * the lifecycle event asks for the global instance to be de-initialised.
         */
        @JvmField
        val stateHandler = InAppStateResetter()

        @JvmStatic
        fun getActivityFromEvent(event: ActivityEvent): Activity {
            // A missing entry throws IllegalArgumentException, and an entry of another type fails
            // the cast with ClassCastException; in onActivityEvent either one reaches the catch,
            // which logs it and drops the event.
            val activity: Activity = event.extras
                .values
                .get("activityInstance") as Activity? ?: throw IllegalArgumentException(
                "Activity reference is null, no need to further processing"
            )
            return activity
        }

        @JvmStatic
        fun clearActivityReference(
            activity: Activity
        ) {
            try {
                GlobalLogger.print { "clearActivityReference() : ${activity.javaClass.name}" }
                val reference: Reference<Activity>? = InAppStateManager.currentActivityRef
                // Clears only while the stored reference still points at this activity, so an
                // event for an activity that is no longer current leaves the newer reference in
                // place; a null or already collected reference never matches.
                if (reference?.get() == activity) {
                    GlobalLogger.print { "clearActivityReference() : clearing current activity reference" }
                    InAppStateManager.currentActivityRef = null
                }
            } catch (t: Throwable) {
                GlobalLogger.print(1, t) { "clearActivityReference() : " }
            }
        }
    }


    override fun onActivityEvent(data: ActivityEvent) {
        try {
            GlobalLogger.print { "onActivityEvent() : $data" }
            // Ordinal 3 and any ordinal above 5 fall to the empty else. Each handled branch
            // returns early, logging at level 2, when the event is deferred.
            when (data.state.ordinal) {
                0 -> {
                    if (data.deferred) {
                        GlobalLogger.print(2) { "onActivityEvent() : deferred event ignored, $data" }
                        return
                    }
                    GlobalLogger.print { "onActivityEvent() : processing ${data.state}" }
                    // A missing name throws, so updateActivityName is skipped and the catch below
                    // logs the failure.
                    val activityName = data.extras.getString("activityName")
                        ?: throw IllegalArgumentException("Activity name is null, no need to further processing")
                    GlobalLogger.print { "updateActivityName() : $activityName" }
                    InAppStateManager.updateActivityName(activityName, true)
                }

                1 -> {
                    if (data.deferred) {
                        GlobalLogger.print(2) { "onActivityEvent() : deferred event ignored, $data" }
                        return
                    }
                    GlobalLogger.print { "onActivityEvent() : processing ${data.state}" }
                    InAppStateManager.onActivityChanged(getActivityFromEvent(data), false)
                    // Creates the ComponentHolder singleton on first use; the unsynchronised read
                    // is the fast path, and the second read inside the lock stops two threads from
                    // each installing their own instance.
                    val controller2 = ComponentHolder.instance ?: synchronized(ComponentHolder::class.java) {
                        val instance = ComponentHolder.instance ?: ComponentHolder(0)
                        ComponentHolder.instance = instance
                        instance
                    }
                    controller2.handleActivityChange(false)
                }

                2 -> {
                    if (data.deferred) {
                        GlobalLogger.print(2) { "onActivityEvent() : deferred event ignored, $data" }
                        return
                    }
                    GlobalLogger.print { "onActivityEvent() : processing ${data.state}" }
                    InAppStateManager.onActivityChanged(getActivityFromEvent(data), true)
                }

                4 -> {
                    if (data.deferred) {
                        GlobalLogger.print(2) { "onActivityEvent() : deferred event ignored, $data" }
                        return
                    }
                    GlobalLogger.print { "onActivityEvent() : processing ${data.state}" }
                    clearActivityReference(getActivityFromEvent(data))
                }

                5 -> {
                    if (data.deferred) {
                        GlobalLogger.print(2) { "onActivityEvent() : deferred event ignored, $data" }
                        return
                    }
                    GlobalLogger.print { "onActivityEvent() : processing ${data.state}" }
                    // The name and the configuration-change flag are read on the thread delivering
                    // the event, so the posted task works only from these captured values and
                    // never touches the Activity.
                    val activity = getActivityFromEvent(data)
                    val activityName = activity::class.java.getName()
                    val cc = activity.isChangingConfigurations
                    GlobalLogger.print { "onActivityEvent() : $activityName, isChangingConfigurations: $cc" }
                    ExecutorHolder.getIoExecutor().execute(
                        Runnable {
                            InAppStateManager.handleActivityStopped(
                                activityName,
                                cc
                            )
                        }
                    )
                }
                else -> {}
            }
        } catch (e: Throwable) {
            // Exceptions from any branch, including those from getActivityFromEvent, are logged at
            // level 1 and not rethrown.
            GlobalLogger.print(1, e) { "onActivityEvent() : " }
            return
        }
    }

    override fun onAppStateChanged(appStateData: AppStateData) {
        try {
            GlobalLogger.print { "onAppStateChanged() : $appStateData" }
            when (appStateData.state) {
                // Only BACKGROUND acts; every other state is logged and ignored.
                AppState.BACKGROUND -> {
                    GlobalLogger.print { "onAppStateChanged() : clearing in-app processing" }
                    InAppStateManager.clearAllProcessing()
                }
                else -> {}
            }
        } catch (e: Throwable) {
            GlobalLogger.print(1, e) { "onAppStateChanged() : " }
            return
        }
    }

}
