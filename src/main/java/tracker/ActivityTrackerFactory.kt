package tracker

import android.content.Context
import app.sdk.ActivityData2
import app.sdk.SdkComponents
import cache.InstanceCache

/** Each SDK instance's tracker of the activities the app opens. */
object ActivityTrackerFactory {
    /** Tracks the activities an instance sees, newest last. */
    class ActivityTracker(val sdkInstance: SdkComponents) {
        val tracked = ArrayList<ActivityData2>()

        fun trackActivity(activityData: ActivityData2) {
            sdkInstance.logger.log { "Core_ActivityTracker trackActivity() : $activityData" }
            synchronized(tracked) { tracked.add(activityData) }
        }
    }

    private val trackers = InstanceCache(2)

    fun getTracker(context: Context, sdkInstance: SdkComponents): ActivityTracker =
        trackers.getOrCreate(sdkInstance.instanceConfig.instanceId) { ActivityTracker(sdkInstance) } as ActivityTracker
}
