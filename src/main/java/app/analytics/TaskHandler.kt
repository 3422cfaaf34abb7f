package app.analytics

import tasks.QueuedTask

/** Runs the tasks that are queued for it (DispatchRunnable kind 0 hands one on). */
interface TaskHandler {
    fun execute(task: QueuedTask)
}
