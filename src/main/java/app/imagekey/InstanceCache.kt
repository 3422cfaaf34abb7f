package app.imagekey

import java.util.concurrent.ConcurrentHashMap

/** Holds one [T] per SDK instance, keyed by the instance's app id. */
class InstanceCache<T : Any> {
    private val instances = ConcurrentHashMap<String, T>()

    /** The object kept under [key]; made by [packageInitiator] and kept when there is none yet. */
    fun getOrCreate(key: String, packageInitiator: () -> T): T {
        instances[key]?.let { return it }
        synchronized(this) {
            return instances[key] ?: packageInitiator().also { instances[key] = it }
        }
    }

    /** Drops the object kept under [key]. */
    fun remove(key: String) {
        instances.remove(key)
    }
}
