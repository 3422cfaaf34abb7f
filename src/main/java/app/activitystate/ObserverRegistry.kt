package app.activitystate

import observer.ObserverHolder

/**
 * The events that a notifier remembers while it is buffering (before the SDK has started), so
 * that an observer registered later still receives them. All access holds [lock].
 */
class ObserverRegistry : EventQueue() {
    /** Whether events are still being remembered ([active]). */
    var buffering: Boolean
        get() = active
        set(value) {
            active = value
        }

    /** The remembered events ([events]). */
    val pendingEvents: ArrayDeque<ObserverHolder> get() = events

    /** Another name callers use for [pendingEvents]. */
    val observers: MutableList<ObserverHolder> get() = events

    fun items(): List<ObserverHolder> = synchronized(lock) { events.toList() }

    /** Ends buffering and lets go of the remembered events. */
    fun flushBuffer() {
        synchronized(lock) {
            active = false
            events.clear()
        }
    }

    /** Runs [action] on the remembered events while holding [lock]. */
    fun submit(action: () -> Any?) {
        synchronized(lock) { action() }
    }

    companion object {
        /**
         * The process-wide queue of activity events that the in-app module keeps while it has not
         * started (the global in-app state observer's).
         */
        @JvmField
        val pendingEvents: ObserverRegistry = ObserverRegistry()
    }
}
