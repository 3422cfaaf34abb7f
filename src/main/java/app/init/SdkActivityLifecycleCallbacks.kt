/*
 * Drives per-activity SDK work from the application's lifecycle callbacks. Each callback logs
 * through sdkInstance, lets activityLifecycleHandler act when the handler's SDK instance is
 * enabled, and then reports the matching ActivityState to ReportManager with sdkInstance. On
 * create, an ActivityIntentConsumer is stored in the handler and attached to activities that offer
 * new-intent listeners; on destroy it is detached and cleared. Start and stop raise and lower the
 * handler's startedActivityCount, and start also queues a START_ACTIVITY job built from the
 * activity's class name, data and extras.
 */
package app.init

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.core.util.Consumer
import app.sdk.ActivityData2
import app.sdk.SdkComponents
import app.types.ReportManager
import app.util2.SdkUtils
import com.moengage.core.internal.notifier.activitystate.ActivityState
import inapp.ActivityLifecycleHandler
import androidx.core.app.OnNewIntentProvider
import lifecycle.ActivityResumeHelper
import logger.Logger
import messages.IndexedLogMessage
import platform.executor.Job
import app.dispatch.DispatchTask as StartActivityTask

class SdkActivityLifecycleCallbacks(
    val sdkInstance: SdkComponents,
    val activityLifecycleHandler: ActivityLifecycleHandler
) : Application.ActivityLifecycleCallbacks {

    /**
     * Errors from tracking are caught and logged with index 17, so reporting never throws out of a
     * lifecycle callback.
     */
    fun notifyActivityState(state: ActivityState, activity: Activity) {
        try {
            ReportManager.trackActivityState(state, activity, sdkInstance)
        } catch (t: Throwable) {
            Logger.print(1, t, message = IndexedLogMessage(this, 17))
        }
    }

    /**
     * The handler step has its own try block, so a failure there is logged with index 9 and the
     * CREATED report still runs.
     */
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        sdkInstance.logger.print(message = ActivityLogMessage(this, activity, 2))
        val handler = activityLifecycleHandler
        val handlerSdkInstance = handler.sdkInstance as SdkComponents
        try {
            if (SdkUtils.isSdkEnabled(handlerSdkInstance)) {
                handlerSdkInstance.logger.print(message = LifecycleHandlerActivityLogMessage(handler, activity, 2))
                val listener = ActivityIntentConsumer(handlerSdkInstance)
                // The listener is kept in the handler so that onActivityDestroyed can remove the
                // same instance later.
                handler.newIntentListener = listener
                // Activities that do not implement OnNewIntentProvider still have the listener
                // stored, but it is never registered with them.
                if (activity is OnNewIntentProvider) {
                    activity.addOnNewIntentListener(listener as Consumer<Intent>)
                }
            }
        } catch (t: Throwable) {
            handlerSdkInstance.logger.print(1, t, message = LifecycleHandlerLogMessage(handler, 9))
        }
        notifyActivityState(ActivityState.CREATED, activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        sdkInstance.logger.print(message = ActivityLogMessage(this, activity, 6))
        val handler = activityLifecycleHandler
        val handlerSdkInstance = handler.sdkInstance as SdkComponents
        try {
            handlerSdkInstance.logger.print(message = LifecycleHandlerActivityLogMessage(handler, activity, 0))
            // A null listener, because none was stored or the SDK was disabled at create, skips
            // removal. The field is cleared either way, and this path does not check isSdkEnabled.
            val listener = handler.newIntentListener as ActivityIntentConsumer?
            if (listener != null && activity is OnNewIntentProvider) {
                activity.removeOnNewIntentListener(listener as Consumer<Intent>)
            }
            handler.newIntentListener = null
        } catch (t: Throwable) {
            handlerSdkInstance.logger.print(1, t, message = LifecycleHandlerLogMessage(handler, 4))
        }
        notifyActivityState(ActivityState.DESTROYED, activity)
    }

    override fun onActivityPaused(activity: Activity) {
        sdkInstance.logger.print(message = ActivityLogMessage(this, activity, 1))
        notifyActivityState(ActivityState.PAUSED, activity)
    }

    /**
     * Resume work runs only while the SDK is enabled; the RESUMED report is sent either way.
     */
    override fun onActivityResumed(activity: Activity) {
        sdkInstance.logger.print(message = ActivityLogMessage(this, activity, 0))
        val handler = activityLifecycleHandler
        val handlerSdkInstance = handler.sdkInstance as SdkComponents
        try {
            if (SdkUtils.isSdkEnabled(handlerSdkInstance)) {
                handlerSdkInstance.logger.print(message = LifecycleHandlerLogMessage(handler, 5))
                ActivityResumeHelper.onResume(activity, handlerSdkInstance)
            }
        } catch (t: Throwable) {
            handlerSdkInstance.logger.print(1, t, message = LifecycleHandlerLogMessage(handler, 6))
        }
        notifyActivityState(ActivityState.RESUMED, activity)
    }

    /**
     * Saving state is only logged, with no handler work and no ActivityState report.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        sdkInstance.logger.print(message = ActivityLogMessage(this, activity, 5))
    }

    override fun onActivityStarted(activity: Activity) {
        sdkInstance.logger.print(message = ActivityLogMessage(this, activity, 4))
        val handler = activityLifecycleHandler
        val handlerSdkInstance = handler.sdkInstance as SdkComponents
        try {
            if (SdkUtils.isSdkEnabled(handlerSdkInstance)) {
                // The count is raised here and lowered in onActivityStopped, each only while the
                // SDK is enabled. For example, two started activities and one stopped leave 1.
                handler.startedActivityCount++
                handlerSdkInstance.logger.print(message = LifecycleHandlerActivityLogMessage(handler, activity, 3))
                // The activity's intent may be null, so extras and data become null instead of
                // throwing.
                val intent: Intent? = activity.intent
                val extras = intent?.extras
                val activityData = ActivityData2(activity.javaClass.name, activity.intent?.data, extras)
                val applicationContext = activity.applicationContext
                // The start work goes to the SDK task executor as a job named START_ACTIVITY,
                // carrying the application context and the collected data rather than the activity
                // itself.
                handlerSdkInstance.taskExecutor.execute(
                    Job("START_ACTIVITY", false, StartActivityTask(handler, extras, applicationContext, activityData))
                )
            }
        } catch (t: Throwable) {
            handlerSdkInstance.logger.print(1, t, message = LifecycleHandlerLogMessage(handler, 0))
        }
        notifyActivityState(ActivityState.STARTED, activity)
    }

    override fun onActivityStopped(activity: Activity) {
        sdkInstance.logger.print(message = ActivityLogMessage(this, activity, 3))
        val handler = activityLifecycleHandler
        val handlerSdkInstance = handler.sdkInstance as SdkComponents
        try {
            if (SdkUtils.isSdkEnabled(handlerSdkInstance)) {
                handler.startedActivityCount--
                handlerSdkInstance.logger.print(message = LifecycleHandlerLogMessage(handler, 7))
                handlerSdkInstance.logger.print(message = LifecycleHandlerActivityLogMessage(handler, activity, 1))
            }
        } catch (t: Throwable) {
            handlerSdkInstance.logger.print(1, t, message = LifecycleHandlerLogMessage(handler, 8))
        }
        notifyActivityState(ActivityState.STOPPED, activity)
    }
}
