package app.types

import android.app.Activity
import com.moengage.core.internal.notifier.activitystate.ActivityState
import instance.PlatformHolder
import logger.Logger2

/** The SDK's global reports: the activity state that the lifecycle callbacks see. */
object ReportManager {

    /** The activity whose state was reported last, and that state. */
    @Volatile
    var lastActivity: Activity? = null
        private set

    @Volatile
    var lastState: ActivityState? = null
        private set

    /**
     * Records [state] for [activity]; the SDK instance that saw it, if any, is given as
     * [sdkInstance] (the fallback callbacks report without one).
     */
    @JvmStatic
    fun trackActivityState(state: ActivityState, activity: Activity, sdkInstance: PlatformHolder?) {
        Logger2.log { "Core_GlobalActivityStateNotifier onActivityStateChange() : $state and $activity" }
        lastActivity = activity
        lastState = state
    }
}
