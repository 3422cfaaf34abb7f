/*
 * Builds the event runtime's uploader on each get() by reading every provider field and casting
 * its value to the type the factory takes, while the event and uptime clocks come from the time
 * module instead of from fields.
 */
package upload

import android.content.Context
import com.google.android.datatransport.runtime.backends.BackendRegistry
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader_Factory
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory
import com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory
import inject.Provider
import java.util.concurrent.Executor

/**
 * Gives the event runtime's uploader, which sends the stored events of a backend and reschedules
 * on failure, from the providers set on it.
 */
class Uploader : Provider<com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader> {
    /**
     * All seven providers must be set before get(). Reading an unset lateinit field throws
     * UninitializedPropertyAccessException, and a provider that returns another type fails its
     * cast with ClassCastException.
     */
    lateinit var context: Provider<*>
    lateinit var listener: Provider<*>
    lateinit var store: Provider<*>
    lateinit var scheduler: Provider<*>
    lateinit var executor: Provider<*>
    lateinit var guard: Provider<*>
    lateinit var monitor: Provider<*>

    /**
     * Every call asks each provider again. The arguments follow the factory's parameter order: the
     * event clock comes before the uptime clock, and the monitor is last.
     */
    override fun get(): com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader = Uploader_Factory.newInstance(
        context.get() as Context,
        listener.get() as BackendRegistry,
        store.get() as EventStore,
        scheduler.get() as WorkScheduler,
        executor.get() as Executor,
        guard.get() as SynchronizationGuard,
        TimeModule_EventClockFactory.eventClock(),
        TimeModule_UptimeClockFactory.uptimeClock(),
        monitor.get() as ClientHealthMetricsStore,
    )
}
