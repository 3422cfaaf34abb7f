package modelloading

import caching.LruModelCache

/** Loads images from web urls, keeping the urls it built in [modelCache]. */
class HttpUrlModelLoader(@JvmField val modelCache: LruModelCache) : ModelSourceLoader
