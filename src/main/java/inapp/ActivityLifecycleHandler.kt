package inapp

import app.sdk.SdkComponents

/** Handles an activity's life for an SDK instance ([components]). */
class ActivityLifecycleHandler(val sdkInstance: SdkComponents) {
    val components: Any get() = sdkInstance

    /** The intent listener registered on the activity created last; removed when an activity is destroyed. */
    var newIntentListener: Any? = null

    /** Activities started and not yet stopped while the SDK was enabled. */
    var startedActivityCount = 0
}
