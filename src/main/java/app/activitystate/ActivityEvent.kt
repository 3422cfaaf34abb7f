package app.activitystate

import com.moengage.core.internal.notifier.activitystate.ActivityState
import config.ConfigMap
import observer.ObserverHolder

/**
 * A step in an activity's life handed to ActivityListeners: the state, whether the event was
 * deferred (listeners ignore those), and its extras ("activityName", "activityInstance").
 */
class ActivityEvent(val state: ActivityState, deferred: Boolean, val extras: ConfigMap) : ObserverHolder(deferred, extras) {
    /** Other names callers use for the members above. */
    val deferred: Boolean get() = enabled
    val type: ActivityState get() = state
    val data: ConfigMap get() = extras

    /** Whether the event was deferred, under the name the in-app observer's Java log lines read. */
    @JvmField
    val value: Boolean = deferred

    override fun toString(): String = "ActivityEvent(state=$state, deferred=$enabled, extras=$extras)"
}
