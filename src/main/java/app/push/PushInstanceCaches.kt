package app.push

import cache.InstanceCache

/** The push base module's per-instance controllers, repositories and components, keyed by instance id. */
object PushInstanceCaches {
    val controllerCache = InstanceCache(2)
    val repositoryCache = InstanceCache(2)
    val componentCache = InstanceCache(2)
}
