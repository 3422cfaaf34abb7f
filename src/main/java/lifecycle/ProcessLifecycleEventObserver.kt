package lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Follows the process lifecycle it is added to (ProcessLifecycleOwner's): [isInForeground] is true
 * from ON_START until ON_STOP.
 */
class ProcessLifecycleEventObserver : LifecycleEventObserver {

    @Volatile
    var isInForeground: Boolean = false
        private set

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> isInForeground = true
            Lifecycle.Event.ON_STOP -> isInForeground = false
            else -> Unit
        }
    }
}
