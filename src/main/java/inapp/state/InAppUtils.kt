package inapp.state

import android.content.Context
import app.inapp.log2.InAppInstanceRegistry
import app.sdk.SdkComponents
import platform.executor.Job
import sessiondata.SessionTerminationData

/** Jobs of the in-app module. */
object InAppUtils {
    /** The job that ends a test session; submitting it is up to the caller. */
    fun createTerminationJob(context: Context, sdkInstance: SdkComponents, data: SessionTerminationData): Job =
        Job("TEST_IN_APP_SESSION_TERMINATION_TASK", true) {
            InAppInstanceRegistry.getViewHandler(sdkInstance).onSessionTerminated(context, data)
        }
}
