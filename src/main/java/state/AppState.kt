package state

/** Whether the app is active: its process is in the foreground. */
object AppState {
    @JvmStatic
    val isActive: Boolean
        get() = AppState2.isForeground
}
