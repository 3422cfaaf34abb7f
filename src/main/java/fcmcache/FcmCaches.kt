package fcmcache

import cache.InstanceCache

/** The FCM module's per-instance controllers and repositories, keyed by instance id. */
object FcmCaches {
    val controllers = InstanceCache(2)
    val repositories = InstanceCache(2)
}
