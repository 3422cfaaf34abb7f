package common

/** The per-instance cache of [cache.InstanceCache]; [value] is the one object a holder of this type keeps. */
open class InstanceCache(kind: Int) : cache.InstanceCache(kind) {
    @JvmField
    var value: Any? = null
}
