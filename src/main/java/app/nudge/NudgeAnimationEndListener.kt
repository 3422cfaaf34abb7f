package app.nudge

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * [AnimatorListenerAdapter] that clears the layout's animator reference and logs
 * [SnapDoneMessage] when the animation ends.
 */
internal class NudgeAnimationEndListener(
    private val nudgeView: MovableNudgeLayout,
    private val campaignId: String,
    private val touchSlop: Float,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // With the reference cleared, cancelAnimation returns early. onAnimationEnd also runs
        // after a cancel, so a cancelled animator is cleared here too.
        nudgeView.animator = null
        nudgeView.sdkInstance.logger.log(message = SnapDoneMessage(nudgeView, campaignId, touchSlop))
    }
}
