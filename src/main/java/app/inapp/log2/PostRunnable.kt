package app.inapp.log2

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import inapp.model.Campaign
import logger.Logger2

/**
 * Work done on a shown in-app view once it is on the screen. Kind 17 (the only one its callers
 * give) moves the accessibility focus to a native campaign's view, so that a screen reader reads
 * the campaign that was just announced.
 */
class PostRunnable(
    val kind: Int,
    val view: View,
    val campaign: Campaign,
) : Runnable {
    override fun run() {
        if (kind == 17 && view.isAttachedToWindow) {
            Logger2.log(null, ViewLog(campaign, 1))
            view.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
        }
    }
}
