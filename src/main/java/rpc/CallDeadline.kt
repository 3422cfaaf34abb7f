package rpc

/** The moment, on [System.nanoTime]'s clock, by which a call must end; [expired] once it has passed. */
class CallDeadline(@JvmField val deadlineNanos: Long) {
    @Volatile
    @JvmField
    var expired: Boolean = false
}
