package tasks

/** A task waiting in a queue; [onFinished] runs once its [result] is in. */
class QueuedTask(@JvmField val onFinished: Runnable) {
    /** Set when the task has finished (Task2 kind 15); null until then. */
    @JvmField
    var result: TaskResult? = null
}
