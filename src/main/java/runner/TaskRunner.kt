package runner

/** A deferred piece of work that a posted task runs (type only: nothing makes one yet). */
fun interface TaskRunner {
    fun execute()
}
