package persistence

import transport.TransportContext
import transport.TransportEvent

/** Stores events to send, each with its transport context; steps run one at a time. */
interface EventStore {
    fun persist(context: TransportContext, event: TransportEvent)

    fun <T> runCriticalSection(block: () -> T): T
}
