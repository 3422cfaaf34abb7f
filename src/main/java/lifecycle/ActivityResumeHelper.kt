package lifecycle

import android.app.Activity
import app.sdk.SdkComponents

/**
 * The core's step when an activity of the app resumes while an SDK instance is enabled: it notes
 * the activity in the instance's log. The modules (in-app messages among them) hear of the resume
 * through the activity state that the lifecycle callbacks report right after this step.
 */
object ActivityResumeHelper {
    @JvmStatic
    fun onResume(activity: Activity, sdkInstance: SdkComponents) {
        sdkInstance.logger.print { "Core_ActivityLifecycleHandler onResume() : ${activity.javaClass.name}" }
    }
}
