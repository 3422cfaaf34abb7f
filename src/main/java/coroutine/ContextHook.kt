package coroutine

/** Takes the time limit of the work it runs. */
interface ContextHook {
    fun setTimeout(timeout: Long)
}
