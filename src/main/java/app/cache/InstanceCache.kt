package app.cache

/** The per-instance cache of [cache.InstanceCache] under the name these callers use. */
open class InstanceCache(kind: Int) : cache.InstanceCache(kind)
