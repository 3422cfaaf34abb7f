package jobs

/** Reports on the main thread that a task failed (kind 0: it clears the task's job). */
class TaskErrorRunnable(val kind: Int, val task: Task, val error: Exception) : Runnable {
    override fun run() {
        task.current = null
    }
}
