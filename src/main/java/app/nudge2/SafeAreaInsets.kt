package app.nudge2

/** The room the navigation bar takes on the left, right and bottom of the screen, in px. */
data class SafeAreaInsets(val left: Int, val right: Int, val bottom: Int) {
    companion object {
        @JvmField
        val DEFAULT = SafeAreaInsets(0, 0, 0)
    }
}
