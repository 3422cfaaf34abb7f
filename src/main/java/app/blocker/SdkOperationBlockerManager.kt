package app.blocker

import cache.InstanceCache

/** Blocks SDK operations per instance; its per-instance objects are dropped when an instance is removed. */
class SdkOperationBlockerManager {
    companion object {
        val cache = InstanceCache(2)
    }
}
