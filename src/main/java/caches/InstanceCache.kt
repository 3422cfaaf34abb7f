package caches

import holders.InstanceHolder
import java.util.concurrent.ConcurrentHashMap

/** The plugin's per-instance state, by instance id. */
object InstanceCache {
    @JvmField
    val holders: MutableMap<String, InstanceHolder> = ConcurrentHashMap()
}
