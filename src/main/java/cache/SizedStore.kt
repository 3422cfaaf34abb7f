package cache

/** A map that keeps at most [maxSize] entries, dropping the least recently used. */
class SizedStore(private val maxSize: Int) : LinkedHashMap<Any?, Any?>(maxSize, 0.75f, true) {
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Any?, Any?>?): Boolean = size > maxSize
}
