/*
 * Caches the first result of a wrapped provider using double-checked locking on a volatile field,
 * so concurrent callers share one value.
 */
package di

import inject.Provider

/** A provider that asks [provider] once, then keeps giving that value (a scoped binding). */
class CachedProvider<T> private constructor(private val provider: Provider<T>) : Provider<T> {
    @Volatile
    private var value: Any? = UNSET

    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        var current = value
        if (current === UNSET) {
            synchronized(this) {
                // Read the field again under the lock, because another thread may have filled it
                // since the first check.
                current = value
                if (current === UNSET) {
                    current = provider.get()
                    value = current
                }
            }
        }
        return current as T
    }

    companion object {
        /**
         * A private sentinel rather than null marks the unset state, so a provider that returns
         * null is cached too.
         */
        private val UNSET = Any()

        @JvmStatic
        fun <T> of(provider: Provider<T>): Provider<T> = provider as? CachedProvider<T> ?: CachedProvider(provider)
    }
}
