/*
 * Builds an ExecutorService on the given thread factory, with kind picking the pool. Kind 0 gives
 * a cached pool, which grows on demand and reuses idle threads. Any other kind gives a fixed pool
 * of one thread, which runs submitted tasks one at a time in order.
 */
package platform.executor

import com.android.billingclient.api.A_2
import Hc.LogMessageSupplier
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal class ExecutorServiceFactory(
    private val threadFactory: A_2,
    private val kind: Int
) : LogMessageSupplier {
    override fun invoke(): Any {
        return when (kind) {
            0 -> create("unrestricted_pool_size", Int.MAX_VALUE)
            else -> create("restricted_pool_size", 1)
        }
    }

    /**
     * Maps a type name to an Executors factory, and an unknown name throws
     * IllegalArgumentException. Only the fixed and scheduled branches read poolSize, so the
     * Int.MAX_VALUE passed for the cached pool has no effect.
     */
    private fun create(type: String, poolSize: Int): ExecutorService {
        return when (type) {
            "unrestricted_pool_size" -> {
                Executors.newCachedThreadPool(threadFactory)
            }

            "restricted_pool_size" -> {
                Executors.newFixedThreadPool(poolSize, threadFactory)
            }

            "scheduled_pool" -> {
                Executors.newScheduledThreadPool(poolSize, threadFactory)
            }

            else -> {
                throw IllegalArgumentException("Unsupported ExecutorServiceType: $type")
            }
        }
    }
}
