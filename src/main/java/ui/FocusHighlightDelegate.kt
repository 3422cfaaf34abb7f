package ui

import android.graphics.drawable.Drawable
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import app.ui.util.createStrokedBackground

/**
 * Internal implementation of [View.AccessibilityDelegate] that highlights the specified [view]
 * while it has accessibility focus.
 */
internal class FocusHighlightDelegate(
    private val view: View,
    private val focusStrokeWidth: Int,
    private val focusStrokeHeight: Int,
    private val gravity: Int,
    private val defaultBackground: Drawable,
) : View.AccessibilityDelegate() {

    override fun onInitializeAccessibilityNodeInfo(

        host: View,
        info: AccessibilityNodeInfo,
    ) {
        // super runs first so that info carries the current accessibility focus state before it is
        // read.
        super.onInitializeAccessibilityNodeInfo(host, info)

        // Check if the accessibility focus is currently on this view
        val focused = info.isAccessibilityFocused

        // This runs on every node-info request. Each focused request builds a new stroked
        // drawable, and each unfocused request restores defaultBackground.
        if (focused) {
            // Apply the focus background
            view.background = createStrokedBackground(
                view,
                focusStrokeWidth,
                focusStrokeHeight,
                gravity
            )
        } else {
            // Restore the default background
            view.background = defaultBackground
        }
    }
}
