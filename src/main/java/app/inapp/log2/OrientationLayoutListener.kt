package app.inapp.log2

import android.app.Activity
import android.view.View
import app.inapp2.InAppConfigMeta
import app.sdk.SdkComponents

/** Waits for the decor view's layout to match the orientation, then shows the campaign once. */
class OrientationLayoutListener(
    val holder: ComponentHolder,
    val activity: Activity,
    val sdkInstance: SdkComponents,
    val meta: InAppConfigMeta,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        if (holder.isOrientationMatching(activity, sdkInstance)) {
            view.removeOnLayoutChangeListener(this)
            holder.showInAppMessage(activity, sdkInstance, meta)
        }
    }
}
