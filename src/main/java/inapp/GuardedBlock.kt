package inapp

import persistence.EventStore
import scheduling.EventScheduler
import transport.TransportContext
import transport.TransportEvent

/** The step run under the event store's guard: kind 4 stores the event for its context. */
class GuardedBlock(val scheduler: EventScheduler, val context: TransportContext, val event: TransportEvent, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        (scheduler.guard as EventStore).persist(context, event)
        return null
    }
}
