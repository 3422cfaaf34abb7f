package app.activitystate

import observer.ObserverHolder

/**
 * The events that a notifier remembers while it is buffering (before the SDK has started), so
 * that an observer registered later still receives them. All access holds [lock].
 */
class ObserverRegistry {
    val lock = Any()

    @Volatile
    var buffering = true

    val pendingEvents = ArrayDeque<ObserverHolder>()

    /** Another name callers use for [pendingEvents]. */
    val observers: MutableList<ObserverHolder> get() = pendingEvents

    fun items(): List<ObserverHolder> = synchronized(lock) { pendingEvents.toList() }

    /** Ends buffering and lets go of the remembered events. */
    fun flushBuffer() {
        synchronized(lock) {
            buffering = false
            pendingEvents.clear()
        }
    }

    /** Runs [action] on the remembered events while holding [lock]. */
    fun submit(action: () -> Any?) {
        synchronized(lock) { action() }
    }
}
