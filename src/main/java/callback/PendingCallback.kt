package callback

/**
 * A result that waits to be delivered to its [listener]; [owner] keeps it among its
 * [Owner.pendingCallbacks] until it is ([isDelivered]).
 */
class PendingCallback(
    @JvmField val owner: Owner,
    @JvmField val listener: Listener?,
    @JvmField val result: Any?
) {
    @JvmField
    var isDelivered = false

    /** Gets a delivered result. */
    fun interface Listener {
        fun onResult(result: Any?)
    }

    /** Keeps the callbacks that are not delivered yet. */
    open class Owner {
        @JvmField
        val pendingCallbacks: MutableList<PendingCallback> = ArrayList()
    }
}
