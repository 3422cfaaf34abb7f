package ui

/** The pixels that the system bars take on each side of the screen. */
data class ScreenInsets(
    @JvmField val left: Int,
    @JvmField val top: Int,
    @JvmField val right: Int,
    @JvmField val bottom: Int,
)
