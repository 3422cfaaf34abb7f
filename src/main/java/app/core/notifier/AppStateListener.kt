package app.core.notifier

/** Hears the app going to the foreground or the background. */
fun interface AppStateListener {
    fun onAppStateChanged(appStateData: AppStateData)
}
