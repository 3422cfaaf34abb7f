package taskqueue

/**
 * Tasks that wait their turn ([pendingTasks], oldest first); while a [blocker] is set, they stay
 * queued (TaskRunner's kind 8 runs them in order).
 */
class DeferredTaskQueue {
    @JvmField
    val pendingTasks: MutableList<Task> = ArrayList()

    @JvmField
    var blocker: Any? = null

    /** A queued task: the [action] that runs. */
    class Task(@JvmField val action: Runnable)
}
