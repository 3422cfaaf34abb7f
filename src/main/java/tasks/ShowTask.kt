package tasks

import android.app.Activity
import app.inapp.log2.ComponentHolder
import app.inapp2.InAppConfigMeta
import app.sdk.SdkComponents

/** Kind 4: shows a campaign again on the activity once its orientation has changed. */
class ShowTask(
    val sdkInstance: SdkComponents,
    val holder: ComponentHolder,
    val activity: Activity,
    val meta: InAppConfigMeta,
    val kind: Int,
) : Runnable {
    override fun run() {
        holder.showInAppMessage(activity, sdkInstance, meta)
    }
}
