package app.usage

import cache.InstanceCache

/** Tracks which SDK features are used per instance; its per-instance objects are dropped when an instance is removed. */
class FeaturesUsageTracker {
    companion object {
        val cache = InstanceCache(2)
    }
}
