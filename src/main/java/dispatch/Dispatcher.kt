package dispatch

import com.google.android.datatransport.runtime.backends.BackendRegistry
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler_Factory
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import inject.Provider
import java.util.concurrent.Executor

/**
 * Gives the event runtime's scheduler: it stores each event for its backend on the executor and
 * has the upload job scheduled; [kind] names the graph.
 */
class Dispatcher(
    private val executorProvider: Provider<*>,
    private val backendRegistryProvider: Provider<*>,
    private val workSchedulerProvider: Provider<*>,
    private val storeProvider: Provider<*>,
    private val guardProvider: Provider<*>,
    val kind: Int,
) : Provider<DefaultScheduler> {
    override fun get(): DefaultScheduler = DefaultScheduler_Factory.newInstance(
        executorProvider.get() as Executor,
        backendRegistryProvider.get() as BackendRegistry,
        workSchedulerProvider.get() as WorkScheduler,
        storeProvider.get() as EventStore,
        guardProvider.get() as SynchronizationGuard,
    )
}
