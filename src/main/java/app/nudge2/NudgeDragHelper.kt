/*
 * Finishes a drag of a movable nudge: it clears the dragging flag, returns touch interception to
 * the parent and, when bounds were captured in dragState, animates the nudge to a target x within
 * them. If the nudge moved and supports at least two orientations, its position is also saved as
 * ratios of those bounds in DragCache, keyed by activity and campaign. The bounds are used once:
 * onDragReleased clears dragState and the view's safeArea on every call.
 */
package app.nudge2

import logger.Logger2
import app.nudge.DragCache
import app.nudge.DragPositionMessage
import app.nudge.DragStateMessage
import app.nudge.MovableNudgeLayout
import app.nudge.NudgeAnimationEndListener
import android.animation.ObjectAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import java.util.concurrent.ConcurrentHashMap

internal class NudgeDragHelper(val nudgeView: MovableNudgeLayout) {

    var initialX: Float = 0f
    var initialY: Float = 0f
    var targetX: Float = 0f
    var targetY: Float = 0f

    var dragState: SafeAreaBounds? = null

    /** The nudge being dragged, and the bounds captured for the drag under way (null: none). */
    val layout: MovableNudgeLayout get() = nudgeView
    var lastTouch: SafeAreaBounds?
        get() = dragState
        set(value) { dragState = value }

    fun onDragReleased(hasMoved: Boolean) {
        val sdk = nudgeView.sdkInstance
        val bounds = dragState
        val w = nudgeView
        w.dragging = false
        w.parent?.requestDisallowInterceptTouchEvent(false)
        if (bounds != null) {
            val safeMinX = bounds.minX
            val safeMaxX = bounds.maxX
            val nudgePosition = w.getNudgePosition()
            val currentX = nudgePosition.first
            val nudge = nudgePosition.second
            val nudgeW = w.getNudgeWidth()

            // Example for the else branch: with bounds 0 to 800 and a nudge 200 wide at x 250, its
            // center 350 is below (800 − 0 + 200)/2 + 0 = 500, so targetX is 0.
            val targetX = if (safeMinX >= safeMaxX) {
                com.bumptech.glide.b_2.t(currentX, safeMinX, safeMaxX)
            } else {
                // Snap to the horizontal edge closer to the nudge.
                if (nudgeW / 2f + currentX < (safeMaxX - safeMinX + nudgeW) / 2f + safeMinX) safeMinX else safeMaxX
            }

            w.cancelAnimation()

            val currentXPos = w.x
            // No animation runs when the nudge already sits at targetX. Otherwise a 180 ms
            // animation on the x property is started and kept in w.animator.
            if (targetX != currentXPos) {
                val edge = if (targetX == w.getSafeAreaBounds().minX) "minX" else "maxX"
                Logger2.log(sdk.getDataController(), 0, null, DragPositionMessage(w, edge, currentXPos, targetX, 0), 7)
                val anim = ObjectAnimator.ofFloat(w, "x", currentXPos, targetX)
                anim.duration = 180
                anim.interpolator = AccelerateDecelerateInterpolator()
                // animation with targetEdge
                anim.addListener(NudgeAnimationEndListener(w, edge, targetX))
                anim.start()
                w.animator = anim
            }

            if (hasMoved) {
                // With fewer than two supported orientations, only a state message is logged and
                // no position is stored.
                if (w.supportedOrientations.size < 2) {
                    Logger2.log(sdk.getDataController(), 0, null, DragStateMessage(w, 6), 7)
                } else {
                    val safeAreaW = bounds.maxX - bounds.minX
                    val safeAreaH = bounds.maxY - bounds.minY
                    // Zero-width or zero-height bounds give a ratio of 0 instead of dividing by
                    // zero. Example: bounds y 100 to 1100 and nudge y 300 give (300 − 100)/1000 =
                    // 0.2, which is passed to b_2.t.
                    val xRatio = if (safeAreaW <= 0f) 0f else com.bumptech.glide.b_2.t((targetX - bounds.minX) / safeAreaW, 0f, 1f)
                    val yRatio = if (safeAreaH <= 0f) 0f else com.bumptech.glide.b_2.t((nudge - bounds.minY) / safeAreaH, 0f, 1f)

                    val ratio = NudgePositionRatio(xRatio, yRatio)
                    val activityName = w.activityName
                    val campaignId = w.campaignId
                    // Remember the relative position per activity and campaign.
                    DragCache.positions.getOrPut(activityName) { ConcurrentHashMap<String, NudgePositionRatio>() }
                        .put(campaignId, NudgePositionRatio(xRatio, yRatio))
                    Logger2.log(sdk.getDataController(), 0, null, DragPositionMessage(w, ratio, targetX, nudge, 1), 7)
                }
            }
        }
        dragState = null
        Logger2.log(sdk.getDataController(), 0, null, DragStateMessage(w, 7), 7)
        w.safeArea = null
    }
}
