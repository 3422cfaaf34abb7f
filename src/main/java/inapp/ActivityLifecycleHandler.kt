package inapp

import app.sdk.SdkComponents

/** Handles an activity's life for an SDK instance ([components]). */
class ActivityLifecycleHandler(val sdkInstance: SdkComponents) {
    val components: Any get() = sdkInstance
}
