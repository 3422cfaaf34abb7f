/*
 * When a service asks for the view's node, it gets the usual node plus a labelled click action.
 */
package app.accessibility

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat

/** Announces a view's click action under [clickLabel]; kind 0 is the only kind. */
class ClickAccessibilityDelegate(private val clickLabel: String, private val kind: Int) : AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        // super fills in the default node first, and the click action is added after it.
        super.onInitializeAccessibilityNodeInfo(host, info)
        // The standard click id is used, so clickLabel names a click; kind is not used.
        info.addAction(AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, clickLabel))
    }
}
