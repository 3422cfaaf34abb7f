package tracker

import android.content.Context
import app.analytics.SessionManager2
import app.sdk.ActivityData2
import app.sdk.SdkComponents
import cache.InstanceCache

/** Each SDK instance's tracker of the activities the app opens. */
object ActivityTrackerFactory {
    /** Hands each activity that starts to the instance's session manager, which starts or refreshes the session from it. */
    class ActivityTracker(val context: Context, val sdkInstance: SdkComponents) {
        fun trackActivity(activityData: ActivityData2) {
            sdkInstance.logger.log { "Core_ActivityTracker trackActivity() : $activityData" }
            SessionManager2.getInstance(context, sdkInstance).handleDeepLink(activityData)
        }
    }

    private val trackers = InstanceCache(2)

    fun getTracker(context: Context, sdkInstance: SdkComponents): ActivityTracker =
        trackers.getOrCreate(sdkInstance.instanceConfig.instanceId) { ActivityTracker(context.applicationContext, sdkInstance) } as ActivityTracker
}
