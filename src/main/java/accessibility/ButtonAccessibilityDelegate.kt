package accessibility

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button

/**
 * Makes accessibility services announce a view as [role] 1, a button, whatever its class is.
 */
class ButtonAccessibilityDelegate(private val role: Int) : View.AccessibilityDelegate() {

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        if (role == 1) {
            info.className = Button::class.java.name
        }
    }
}
