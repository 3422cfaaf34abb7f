package inapp.model

/** The in-app display timing state: the global delay, when an in-app was last shown and the time now (seconds). */
data class DisplayTiming(val globalDelay: Long, val lastShownTime: Long, val currentTime: Long)
