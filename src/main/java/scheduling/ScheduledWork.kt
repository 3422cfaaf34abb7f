package scheduling

import app.transport.MultiRoleHolder
import java.util.concurrent.Executor
import persistence.EventStore
import synchronization.SynchronizationGuard

/**
 * The parts that schedule the stored events' uploads: the executor the work runs on, the event
 * store, the work scheduler and the guard of the store's steps; [kind] tells its users apart.
 */
class ScheduledWork(
    @JvmField val executor: Executor,
    @JvmField val eventStore: EventStore,
    @JvmField val scheduler: MultiRoleHolder,
    @JvmField val guard: SynchronizationGuard,
    @JvmField val kind: Int
)
