package dispatch

import kotlinx.coroutines.CoroutineDispatcher
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

/**
 * Runs its tasks on [dispatcher] with at most [parallelism] workers: each worker takes tasks from
 * the queue ([nextTask]) until none is left.
 */
class BoundedDispatcher(val dispatcher: CoroutineDispatcher, val parallelism: Int) {
    val queue = ConcurrentLinkedQueue<Runnable>()
    val workerLock = Any()

    @Volatile
    @JvmField
    var workers: Int = 0

    fun nextTask(): Runnable? = queue.poll()

    companion object {
        /** The count of running workers, changed atomically. */
        @JvmField
        val runningWorkers: AtomicIntegerFieldUpdater<BoundedDispatcher> =
            AtomicIntegerFieldUpdater.newUpdater(BoundedDispatcher::class.java, "workers")
    }
}
