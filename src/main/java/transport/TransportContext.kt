package transport

/** Where an event is to be sent: the backend by name, with its extras and priority. */
data class TransportContext(val backendName: String, val extras: ByteArray? = null, val priority: Int = 0)
