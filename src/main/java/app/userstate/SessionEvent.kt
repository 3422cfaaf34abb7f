package app.userstate

import com.moengage.core.internal.notifier.userstate.UserState
import config.ConfigMap
import observer.ObserverHolder

/**
 * A user-state change that UserStateNotifier hands to PushStateListeners: the state, whether a
 * listener may run its work later on the task executor, and its attributes ("identities",
 * "previousIdentities", ...).
 */
class SessionEvent(val state: UserState, isAsync: Boolean, val payload: ConfigMap) : ObserverHolder(isAsync, payload) {
    /** Other names callers use for the flag. */
    val isAsync: Boolean get() = enabled
    val isFirst: Boolean get() = enabled
    val deferred: Boolean get() = enabled
    val extras: ConfigMap get() = payload
    val data: ConfigMap get() = payload
    val userState: UserState get() = state

    override fun toString(): String = "SessionEvent(state=$state, isAsync=$enabled, payload=$payload)"
}
