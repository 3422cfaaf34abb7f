package cache

import java.util.concurrent.ConcurrentHashMap

/**
 * Holds one object per SDK instance, keyed by the instance's id. The int given to the
 * constructor carries nothing.
 */
open class InstanceCache(@Suppress("UNUSED_PARAMETER") kind: Int) {
    private val instances = ConcurrentHashMap<String, Any>()

    /** The object kept under [key]; made by [initiator] and kept when there is none yet. */
    fun getOrCreate(key: String, initiator: () -> Any?): Any? {
        instances[key]?.let { return it }
        synchronized(this) {
            instances[key]?.let { return it }
            val created = initiator() ?: return null
            instances[key] = created
            return created
        }
    }

    /** Makes the object for [key] through [initiator] unless one is kept already. */
    /** getOrCreate under the name other callers use. */
    fun get(key: String, initiator: () -> Any?): Any? = getOrCreate(key, initiator)

    fun register(key: String, initiator: () -> Any?) {
        getOrCreate(key, initiator)
    }

    /** Drops the object kept under [key]. */
    fun remove(key: String) {
        instances.remove(key)
    }

    /** Same as [remove]. */
    fun removeInstance(key: String) {
        instances.remove(key)
    }
}
