package registry

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * An observer that the saved-state code adds to an [owner]'s lifecycle, chosen by [kind]: 0 waits
 * for the owner's creation, when its saved state has been handed back, and then stops observing.
 */
class OwnerObserver(val owner: StateOwner, val kind: Int) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                // Any other first event means the observer was added too late.
                check(event == Lifecycle.Event.ON_CREATE) { "Next event must be ON_CREATE" }
                source.lifecycle.removeObserver(this)
            }
            else -> Unit
        }
    }
}
