/*
 * Logs each activity lifecycle event through the static Logger and, for every event except saving
 * instance state, reports the matching ActivityState to ReportManager with a null SDK instance.
 * Each callback logs first and reports second, and a failure while reporting is caught inside
 * notifyActivityState, so the reporting step never throws out of a callback.
 */
package app.init

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.types.ReportManager
import com.moengage.core.internal.notifier.activitystate.ActivityState
import logger.Logger
import messages.IndexedLogMessage

/**
 * Lifecycle callbacks that report activity states without an SDK instance.
 */
class FallbackActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    /**
     * Catches any Throwable from tracking and logs it at level 1 with message index 18, so a
     * failed report does not reach the framework's lifecycle dispatch.
     */
    fun notifyActivityState(state: ActivityState, activity: Activity) {
        try {
            ReportManager.trackActivityState(state, activity, null)
        } catch (t: Throwable) {
            Logger.print(1, t, message = IndexedLogMessage(this, 18))
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        Logger.print(message = FallbackCallbackLogMessage(this, activity, 3))
        notifyActivityState(ActivityState.CREATED, activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        Logger.print(message = FallbackCallbackLogMessage(this, activity, 2))
        notifyActivityState(ActivityState.DESTROYED, activity)
    }

    override fun onActivityPaused(activity: Activity) {
        Logger.print(message = FallbackCallbackLogMessage(this, activity, 0))
        notifyActivityState(ActivityState.PAUSED, activity)
    }

    override fun onActivityResumed(activity: Activity) {
        Logger.print(message = FallbackCallbackLogMessage(this, activity, 1))
        notifyActivityState(ActivityState.RESUMED, activity)
    }

    /**
     * Only logs here; no ActivityState is reported for saving state.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        Logger.print(message = FallbackCallbackLogMessage(this, activity, 4))
    }

    override fun onActivityStarted(activity: Activity) {
        Logger.print(message = FallbackCallbackLogMessage(this, activity, 6))
        notifyActivityState(ActivityState.STARTED, activity)
    }

    override fun onActivityStopped(activity: Activity) {
        Logger.print(message = FallbackCallbackLogMessage(this, activity, 5))
        notifyActivityState(ActivityState.STOPPED, activity)
    }
}
