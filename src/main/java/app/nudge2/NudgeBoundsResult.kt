package app.nudge2

/** The padding a nudge keeps from each edge of its parent, in px. */
data class NudgeBoundsResult(val top: Int, val left: Int, val right: Int, val bottom: Int)
