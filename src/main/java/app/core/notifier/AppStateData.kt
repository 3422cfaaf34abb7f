package app.core.notifier

import com.moengage.core.internal.notifier.appstate.AppState
import config.ConfigMap
import observer.ObserverHolder

/**
 * An app-state change handed to AppStateListeners: the state, whether a listener may run its work
 * later on the task executor, and the attributes that came with it.
 */
class AppStateData(val state: AppState, isAsync: Boolean, val payload: ConfigMap) : ObserverHolder(isAsync, payload) {
    /** Other names callers use for the flag. */
    val isAsync: Boolean get() = enabled
    val isFirst: Boolean get() = enabled
    val deferred: Boolean get() = enabled

    override fun toString(): String = "AppStateData(state=$state, isAsync=$enabled, payload=$payload)"
}
