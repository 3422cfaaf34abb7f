package scheduling

/** The upload schedule of each priority ([priorityConfigs]); [delayFor] gives an upload job's delay. */
class UploadScheduleConfig(@JvmField val priorityConfigs: Map<Int, PriorityConfig>) {
    /**
     * The wait before the next upload of [priority]: until [nextRequestMs] when the backend asked
     * for a pause, and at least the priority's retry delay for [attemptNumber] when no more pages
     * are waiting; never more than its maximum delay.
     */
    fun delayFor(priority: Int, nextRequestMs: Long, attemptNumber: Int, hasMorePages: Boolean): Long {
        val config = priorityConfigs.getValue(priority)
        val untilAllowed = maxOf(0L, nextRequestMs - System.currentTimeMillis())
        val retryDelay = if (hasMorePages || attemptNumber <= 0) 0L else config.delta shl minOf(attemptNumber - 1, 20)
        return minOf(maxOf(untilAllowed, retryDelay), config.maxAllowedDelay)
    }
}
