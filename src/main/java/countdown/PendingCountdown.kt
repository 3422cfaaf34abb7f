package countdown

/**
 * Counts the completions still awaited ([pendingCount]) under [lock]. When the count reaches zero,
 * [onCountdownComplete] runs once; a completion past zero is recorded as [error] instead. Once
 * [isShutDown], completions are ignored.
 */
open class PendingCountdown(expected: Long, private val onComplete: () -> Unit = {}) {
    @JvmField
    val lock = Any()

    @JvmField
    var isShutDown = false

    @JvmField
    var pendingCount: Long = expected

    @JvmField
    var error: Throwable? = null

    /** Every awaited completion came. */
    open fun onCountdownComplete() {
        onComplete()
    }
}
