package app.nudge2

/**
 * A movable nudge's screen set-up: the navigation bar's edges, the usable content height and
 * width, and whether the status and navigation bars are shown.
 */
class NudgeConfig(
    @JvmField val navLeft: Int,
    @JvmField val navRight: Int,
    @JvmField val navBottom: Int,
    @JvmField val contentStackHeight: Int,
    @JvmField val contentStackWidth: Int,
    @JvmField val applyTopMargin: Boolean,
    @JvmField val applySideMargins: Boolean,
) {
    /** Other names callers use for the members above. */
    val startMargin: Int get() = navLeft
    val endMargin: Int get() = navRight
    val bottomMargin: Int get() = navBottom
    val maxNudgeIndex: Int get() = contentStackHeight
    val maxScreenIndex: Int get() = contentStackWidth
}
