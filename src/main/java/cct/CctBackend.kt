package cct

import transport.TransportEvent

/** A transport backend: it adds its own metadata to each event before the event is stored. */
class CctBackend(val metadata: Map<String, String>) {
    fun decorate(event: TransportEvent): TransportEvent = event.copy(metadata = event.metadata + metadata)
}
