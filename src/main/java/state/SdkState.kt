package state

import app.sdk.SdkComponents
import app.util2.SdkUtils

/** Whether the SDK is enabled for an instance, as the notification handler asks. */
object SdkState {
    @JvmStatic
    fun isEnabled(sdkInstance: SdkComponents): Boolean = SdkUtils.isSdkEnabled(sdkInstance)
}
