/*
 * A provider that builds the data transport runtime's WorkInitializer, taking its executor, event
 * store, work scheduler and synchronization guard from four injected providers. Nothing is built
 * until get is called.
 */
package startup

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer_Factory
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import inject.Provider
import java.util.concurrent.Executor

/** Gives the step that schedules upload jobs for the events still stored when the runtime starts. */
class WorkInitializer(
    private val executorProvider: Provider<*>,
    private val storeProvider: Provider<*>,
    private val workSchedulerProvider: Provider<*>,
    private val guardProvider: Provider<*>,
) : Provider<com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer> {
    /**
     * Each call asks all four providers anew and builds a new initializer from what they give.
     * Each value is cast to the type newInstance takes, so a provider holding another type fails
     * here with ClassCastException.
     */
    override fun get(): com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer = WorkInitializer_Factory.newInstance(
        executorProvider.get() as Executor,
        storeProvider.get() as EventStore,
        workSchedulerProvider.get() as WorkScheduler,
        guardProvider.get() as SynchronizationGuard,
    )
}
