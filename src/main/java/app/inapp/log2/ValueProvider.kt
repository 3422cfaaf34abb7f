package app.inapp.log2

import java.util.concurrent.Executors

/**
 * Builds the shared executors when first asked; [kind] 1 is the I/O executor (a cached pool that
 * grows with blocking work), 2 the compute executor (one thread per processor).
 */
class ValueProvider(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        1 -> Executors.newCachedThreadPool()
        2 -> Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors())
        else -> throw IllegalArgumentException("Unknown value kind: $kind")
    }
}
