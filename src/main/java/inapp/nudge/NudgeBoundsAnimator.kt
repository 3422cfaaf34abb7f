package inapp.nudge

import app.nudge2.NudgeRect
import resize.NudgeResizeHandler

/** A nudge's resize handler as its bounds animator: it moves the nudge from its start to its end bounds. */
internal var NudgeResizeHandler.startBounds: NudgeRect?
    get() = initialRect
    set(value) { initialRect = value }

internal var NudgeResizeHandler.endBounds: NudgeRect?
    get() = currentRect
    set(value) { currentRect = value }

/** Whether the whole rectangle animates (fixed height); otherwise the height wraps the content. */
internal var NudgeResizeHandler.animateFullRect: Boolean
    get() = enabled
    set(value) { enabled = value }

/** Places the nudge at [fraction] of the way from the start to the end bounds. */
internal fun NudgeResizeHandler.applyFraction(fraction: Float) {
    val start = initialRect ?: return
    val end = currentRect ?: return
    val rect = NudgeRect(
        (end.x - start.x) * fraction + start.x,
        (end.y - start.y) * fraction + start.y,
        ((end.width - start.width) * fraction + start.width).toInt(),
        ((end.height - start.height) * fraction + start.height).toInt(),
    )
    (if (enabled) fixedSizeUpdater else wrapHeightUpdater)?.invoke(rect)
}
