/*
 * On API 34 and up, cancelAll clears only the jobs in WorkManager's namespace of the scheduler.
 * Below that, it cancels every job this app has scheduled.
 */
package jobscheduling

import android.app.job.JobScheduler
import android.content.Context

/** WorkManager's own namespace of the platform job scheduler (from Android 14). */
class NamespacedScheduler private constructor(private val scheduler: JobScheduler) {
    fun cancelAll() {
        scheduler.cancelAll()
    }

    companion object {
        fun of(context: Context): NamespacedScheduler {
            val scheduler = context.getSystemService(JobScheduler::class.java)
            return NamespacedScheduler(
                if (android.os.Build.VERSION.SDK_INT >= 34) scheduler.forNamespace("androidx.work.systemjobscheduler") else scheduler
            )
        }
    }
}
