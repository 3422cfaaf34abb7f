package injection

import inject.Provider

/** Scopes bindings of the dependency graph. */
object Scoping {
    /**
     * A binding that asks [provider] once, on the first get(), and then gives the same value to
     * every caller; two threads asking at once still get one value.
     */
    @JvmStatic
    fun cache(provider: Provider<Any>): Provider<Any> = if (provider is Cached) provider else Cached(provider)

    private class Cached(private var provider: Provider<Any>?) : Provider<Any> {
        @Volatile
        private var value: Any? = UNSET

        override fun get(): Any? {
            var result = value
            if (result === UNSET) {
                synchronized(this) {
                    result = value
                    if (result === UNSET) {
                        result = provider!!.get()
                        value = result
                        // The value is kept, so the binding it came from is no longer needed.
                        provider = null
                    }
                }
            }
            return result
        }
    }

    private val UNSET = Any()
}
