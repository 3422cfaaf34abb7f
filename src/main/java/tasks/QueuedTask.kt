package tasks

/** A task waiting in a queue; [onFinished] runs once its result is in. */
class QueuedTask(@JvmField val onFinished: Runnable)
