package storage

/** A list sent as one event. */
data class ListEventPayload(val items: List<*>)
