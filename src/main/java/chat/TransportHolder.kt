package chat

/** Holds a chat transport and the task pending on it. */
class TransportHolder {
    @Volatile
    var transport: Transport? = null

    @Volatile
    var pendingTask: Any? = null

    /** A transport: its state (a TransportState) and how to shut it down. */
    interface Transport {
        val state: Any

        fun shutdown()
    }
}
