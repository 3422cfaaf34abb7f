package app.nudge2

/** A nudge's position (x, y in px) and size. */
data class NudgeRect(
    @JvmField val x: Float,
    @JvmField val y: Float,
    @JvmField val width: Int,
    @JvmField val height: Int,
)
