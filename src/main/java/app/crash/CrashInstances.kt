package app.crash

import cache.InstanceCache

/** The crash handling's per-instance objects, keyed by instance id; dropped when an instance is removed. */
object CrashInstances {
    val cache = InstanceCache(2)
}
