package cache

import android.graphics.Bitmap
import coil.memory.MemoryCache

/** A memory cache of decoded bitmaps by key, which trims itself when memory runs low. */
interface MemoryStore {
    fun getMemoryCacheEntry(key: MemoryCache.Key): CacheEntry?

    fun putMemoryCacheEntry(key: MemoryCache.Key, bitmap: Bitmap, map: Map<*, *>?, size: Int)

    fun trim(level: Int)

    fun onLowMemory()

    fun isLowRamDevice(): Boolean
}
