package app.types

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.inapp.log2.ViewLog
import com.moengage.core.internal.notifier.activitystate.ActivityState
import inapp.model.Campaign
import instance.PlatformHolder
import logger.Logger2

/**
 * The SDK's global reports and hooks: the activity state that the lifecycle callbacks see, and
 * the back press on a shown in-app view.
 */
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

    /**
     * A back press while [campaign]'s in-app view [inAppView] shows for [sdkInstance] closes it: the
     * view leaves the hierarchy. A view that is no longer attached to a window is left alone.
     */
    @JvmStatic
    fun handleBackPress(context: Context, sdkInstance: PlatformHolder, inAppView: View, campaign: Campaign) {
        if (!inAppView.isAttachedToWindow) {
            Logger2.log(null, ViewLog(campaign, 13))
            return
        }
        (inAppView.parent as? ViewGroup)?.removeView(inAppView)
    }
}
