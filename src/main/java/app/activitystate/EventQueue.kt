package app.activitystate

import observer.ObserverHolder

/**
 * Events kept while [active] (before the SDK has started), so that they can be handed on later.
 * Access holds [lock]; Java reads the three as fields.
 */
open class EventQueue {
    @JvmField
    val lock = Any()

    @Volatile
    @JvmField
    var active = true

    @JvmField
    val events = ArrayDeque<ObserverHolder>()
}
