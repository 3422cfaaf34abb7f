package transport

/** An event to send: its name, payload and the time it was made. */
data class TransportEvent(
    val transportName: String,
    val payload: ByteArray,
    val eventMillis: Long,
    val metadata: Map<String, String> = emptyMap(),
)
