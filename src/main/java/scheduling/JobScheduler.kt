package scheduling

import android.content.Context
import com.google.android.datatransport.runtime.scheduling.SchedulingConfigModule_ConfigFactory
import com.google.android.datatransport.runtime.scheduling.SchedulingModule_WorkSchedulerFactory
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory
import inject.Provider

/**
 * Gives the scheduler of upload jobs (the platform's job scheduler) for the events in the store, with
 * the back-off that the clock's config sets; [kind] names the graph.
 */
class JobScheduler(
    private val contextProvider: Provider<*>,
    private val storeProvider: Provider<*>,
    private val clockProvider: Provider<*>,
    val kind: Int,
) : Provider<WorkScheduler> {
    override fun get(): WorkScheduler = SchedulingModule_WorkSchedulerFactory.workScheduler(
        contextProvider.get() as Context,
        storeProvider.get() as EventStore,
        SchedulingConfigModule_ConfigFactory.config(clockProvider.get() as com.google.android.datatransport.runtime.time.Clock),
        TimeModule_UptimeClockFactory.uptimeClock(),
    )
}
