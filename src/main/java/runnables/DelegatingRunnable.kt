package runnables

import app.tasks.TaskRunnable

/**
 * Runs a step for the task that posted it: kind 19 runs the task's values through its callback
 * step (kind 21, where the owner hears the value) on the thread this runs on; other kinds run the
 * task itself.
 */
class DelegatingRunnable(val task: Runnable, val kind: Int) : Runnable {
    override fun run() {
        if (kind == 19 && task is TaskRunnable) {
            TaskRunnable(21, task.first, task.second).run()
        } else {
            task.run()
        }
    }
}
