package app.core.notifier

import observer.ActivityStateEventObserver

/** Told of each change in the app's foreground state. */
interface AppStateListener : ActivityStateEventObserver {
    fun onAppStateChanged(data: AppStateData)
}
