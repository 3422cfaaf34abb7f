package resources

import keys.ResourceKey

/**
 * A loaded resource as the load engine hands it out: the resource itself, whether it may go to the
 * memory cache and be recycled, its key, and the engine that hears when it is released.
 */
class CachedResource(
    @JvmField val resource: Any?,
    @JvmField val isCacheable: Boolean,
    @JvmField val isRecyclable: Boolean,
    @JvmField val key: ResourceKey,
    @JvmField val listener: com.bumptech.glide.load.engine.b_2
)
