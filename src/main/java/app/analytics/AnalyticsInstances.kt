package app.analytics

import cache.InstanceCache

/** The analytics module's per-instance objects, keyed by instance id; dropped when an instance is removed. */
object AnalyticsInstances {
    val cache = InstanceCache(2)
}
