package caching

/** The models an image loader built lately, least recently used dropped first (glide's ModelCache). */
typealias LruModelCache = com.bumptech.glide.load.model.ModelCache<Any?, Any?>
