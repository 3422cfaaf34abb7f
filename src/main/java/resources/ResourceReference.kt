package resources

import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference
import keys.ResourceKey

/**
 * A weak reference to a resource in use, queued on [queue] once the resource is collected. It keeps
 * the inner resource of a cacheable one, so that the resource can go back to the cache after its
 * wrapper is gone.
 */
class ResourceReference(
    @JvmField val key: ResourceKey,
    referent: CachedResource,
    queue: ReferenceQueue<Any?>
) : WeakReference<Any?>(referent, queue) {
    @JvmField
    val isCacheable: Boolean = referent.isCacheable

    @JvmField
    var resource: Any? = if (referent.isCacheable) referent.resource else null
}
