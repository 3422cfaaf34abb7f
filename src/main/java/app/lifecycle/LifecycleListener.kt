package app.lifecycle

import observer.ActivityStateEventObserver

/** Told of each change in the SDK's life or tracking state. */
interface LifecycleListener : ActivityStateEventObserver {
    fun onTrackingStateChanged(data: LifecycleEvent)
}
