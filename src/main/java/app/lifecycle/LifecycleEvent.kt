package app.lifecycle

import com.moengage.core.internal.notifier.sdkstate.SdkTrackingState
import config.ConfigMap
import observer.ObserverHolder

/**
 * A change in the SDK's life or tracking state handed to LifecycleListeners: the state, whether a
 * listener may run its work later on the task executor, and its attributes.
 */
class LifecycleEvent(val state: SdkTrackingState, isAsync: Boolean, val payload: ConfigMap) : ObserverHolder(isAsync, payload) {
    /** Other names callers use for the members above. */
    val isAsync: Boolean get() = enabled
    val isEnabled: Boolean get() = enabled
    val isFirst: Boolean get() = enabled
    val deferred: Boolean get() = enabled
    val properties: ConfigMap get() = payload
    val type: SdkTrackingState get() = state
    val status: SdkTrackingState get() = state
    val trackingState: SdkTrackingState get() = state

    override fun toString(): String = "LifecycleEvent(state=$state, isAsync=$enabled, payload=$payload)"
}
