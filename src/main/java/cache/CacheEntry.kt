package cache

/** An entry of a memory cache, with the values stored beside it by name. */
interface CacheEntry {
    val metadata: Metadata

    class Metadata(val values: Map<String, Any?>)
}
