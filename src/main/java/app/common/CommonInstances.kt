package app.common

import cache.InstanceCache

/** The common module's per-instance objects, keyed by instance id; dropped when an instance is removed. */
object CommonInstances {
    val cache = InstanceCache(2)
}
