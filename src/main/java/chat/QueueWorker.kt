package chat

/** Runs what is queued for a chat connection (type only). */
fun interface QueueWorker {
    fun runPending()
}
