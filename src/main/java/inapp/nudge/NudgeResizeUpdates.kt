/*
 * Drives a resizeable nudge's size change frame by frame through a ValueAnimator, which calls
 * onAnimationUpdate with a fraction from 0 to 1. ResizeUpdate interpolates the primary container's
 * layout size from start to end and hands the same fraction to the enclosing movable nudge's
 * bounds animator, if there is one. SizeUpdate chooses a direction from the target display size
 * and leaves the interpolation of the media view to ResizeableNudgeBuilder.
 */
package inapp.nudge

import android.animation.ValueAnimator
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import app.nudge.MovableNudgeLayout
import app.sdk.Dimensions
import com.moengage.inapp.internal.model.enums.DisplaySize
import inapp.utils.InAppUtils

/**
 * Steps a resizeable nudge's container from [startSize] to [endSize]; a movable nudge's bounds
 * follow the same fraction.
 */
internal class ResizeUpdate(
    private val builder: ResizeableNudgeBuilder,
    private val primaryContainer: RelativeLayout,
    private val layout: FrameLayout,
    private val startSize: Dimensions,
    private val endSize: Dimensions,
    private val targetDisplaySize: DisplaySize,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val fraction = animation.animatedFraction
        val params = primaryContainer.layoutParams
        // The size moves linearly and then truncates: a start width of 100, an end width of 300
        // and a fraction of 0.25 give 200 × 0.25 + 100 = 150.
        params.width = ((endSize.width - startSize.width) * fraction + startSize.width).toInt()
        params.height = ((endSize.height - startSize.height) * fraction + startSize.height).toInt()
        // Assigning the params back, rather than only changing them, makes the view request a new
        // layout, so the new size shows on this frame.
        primaryContainer.layoutParams = params
        (InAppUtils.findNudgeView(primaryContainer) as? MovableNudgeLayout)?.boundsAnimator?.applyFraction(fraction)
    }
}

/**
 * Steps a resizeable nudge's media between [mediaSize] (minimised) and [containerSize] (any other
 * display size), towards [targetDisplaySize].
 */
internal class SizeUpdate(
    private val targetDisplaySize: DisplaySize,
    private val builder: ResizeableNudgeBuilder,
    private val mediaView: View,
    private val mediaSize: Dimensions,
    private val containerSize: Dimensions,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Minimising shrinks the media from the container size down to its own size; any other
        // target grows it from its own size up to the container size.
        val (from, to) = if (targetDisplaySize == DisplaySize.MINIMISED) containerSize to mediaSize else mediaSize to containerSize
        ResizeableNudgeBuilder.applyInterpolatedSize(mediaView, from, to, animation.animatedFraction)
    }
}
