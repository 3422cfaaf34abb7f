package cache

import dispatch.DispatcherSource
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Holds one object per SDK instance, keyed by the instance's id. The int given to the
 * constructor carries nothing.
 */
open class InstanceCache(@Suppress("UNUSED_PARAMETER") kind: Int) {
    private val instances = ConcurrentHashMap<String, Any>()

    /** The one object that a graph's holder keeps beside the keyed ones (a dispatcher source for LazyExtractorHolder); null until set. */
    @Volatile
    @JvmField
    var instance: Any? = null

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

    companion object {
        /** A scope for a component's background work, on [source]'s dispatcher (the IO dispatcher without one). */
        @JvmStatic
        fun createScope(source: DispatcherSource?): CoroutineScope =
            CoroutineScope(SupervisorJob() + (source?.dispatcher ?: Dispatchers.IO))
    }
}
