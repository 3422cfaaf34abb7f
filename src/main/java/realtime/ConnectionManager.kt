package realtime

/** A realtime connection that is opened again when the network comes back. */
class ConnectionManager(@JvmField val reconnector: Reconnector) {
    fun interface Reconnector {
        fun reconnect()
    }
}
