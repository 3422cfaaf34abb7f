// The image loader's memory cache, made for a context as coil's MemoryCache.Builder(context).build()
// makes it: the conversation kit's image loader builds it beside its disk cache (DeferredFactory).
package startup

import android.content.Context
import coil.memory.MemoryCache

class ContextValueLoader(private val context: Context) {
    /** A memory cache sized from the device's memory. */
    fun load(): MemoryCache = MemoryCache.Builder(context).build()
}
