package chat

/** Runs the retries pending for a chat connection (type only). */
fun interface RetryWorker {
    fun runPending()
}
