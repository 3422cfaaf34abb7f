/*
 * Waits for a layout pass in which the activity's orientation matches the campaign, ignoring every
 * earlier pass, then re-renders the in-app for that activity.
 */
package app.inapp.log2

import android.app.Activity
import android.view.View
import app.inapp2.InAppConfigMeta
import app.sdk.SdkComponents

class InAppLayoutChangeListener(
    val componentHolder: ComponentHolder,
    val activity: Activity,
    val campaignPayload: SdkComponents,
    val inAppMeta: InAppConfigMeta?,
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        if (!componentHolder.isOrientationMatching(activity, campaignPayload)) return
        // Unregistering before re-rendering makes the re-render run at most once per registration,
        // even if more layout passes follow.
        view.removeOnLayoutChangeListener(this)

        InAppUtils.reRenderOnOrientationChange(
            activity,
            campaignPayload,
            inAppMeta,
        )
    }
}
