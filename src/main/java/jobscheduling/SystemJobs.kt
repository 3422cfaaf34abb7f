package jobscheduling

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context

/** The platform jobs that WorkManager's job service runs. */
object SystemJobs {
    const val TAG = "SystemJobScheduler"

    /** The pending jobs of this app's WorkManager job service; null when the scheduler gives none. */
    fun getPendingJobs(context: Context, scheduler: JobScheduler?): List<JobInfo>? {
        val jobs = scheduler?.allPendingJobs ?: return null
        val service = ComponentName(context, "androidx.work.impl.background.systemjob.SystemJobService")
        return jobs.filter { it.service == service }
    }

    fun cancelJob(scheduler: JobScheduler?, id: Int) {
        scheduler?.cancel(id)
    }
}
