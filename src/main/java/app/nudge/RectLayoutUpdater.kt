package app.nudge

import android.view.ViewGroup
import android.widget.FrameLayout
import app.nudge2.NudgeRect

/**
 * Callback applied to a [MovableNudgeLayout] when nudge rect changes.
 * Mode 0 applies the rect's height; any other mode uses a wrap-content height.
 */
internal class RectLayoutUpdater(
    val nudgeView: MovableNudgeLayout,
    val mode: Int,
) : (NudgeRect) -> Unit {
    override fun invoke(rect: NudgeRect) {
        val nudgeView = nudgeView
        val currentLayoutParams = nudgeView.layoutParams
        // Returns without changing anything when the view is not held by FrameLayout.LayoutParams.
        val params = currentLayoutParams as? FrameLayout.LayoutParams ?: return
        // Gravity and margins are zeroed so that only the rect's x/y place the view.
        params.gravity = 0
        params.setMargins(0, 0, 0, 0)
        params.width = rect.width
        params.height = if (mode == 0) rect.height else ViewGroup.LayoutParams.WRAP_CONTENT
        nudgeView.layoutParams = params
        nudgeView.x = rect.x
        nudgeView.y = rect.y
        // Re-measures the parent right away so the new width and height take effect.
        nudgeView.remeasureParent()
    }
}
