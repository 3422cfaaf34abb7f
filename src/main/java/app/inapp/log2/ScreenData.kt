package app.inapp.log2

/** The activity an in-app was last looked for on, and the screen orientation then. */
data class ScreenData(val activityName: String?, val orientation: Int)
