package state

/**
 * The app's state as the push callback, the click tracker and a proactive message's status change
 * read it: [isActive] while the app's process is in the foreground (AppState2.isForeground, which
 * the process lifecycle observer sets).
 */
object AppState {
    val isActive: Boolean get() = AppState2.isForeground
}
