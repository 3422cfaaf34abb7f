package app.cache

/** The per-instance cache of [cache.InstanceCache] under the name these callers use. */
open class InstanceCache(kind: Int) : cache.InstanceCache(kind) {
    /** The instance [instanceId] was cleared: its object is made afresh when next asked for. */
    fun updateInstanceId(instanceId: String) = remove(instanceId)
}
