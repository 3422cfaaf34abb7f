// Stands in for coil's memory cache (an image loader that no registry serves here): its key, the
// type by which the media facade's bitmap cache looks entries up, and its builder, which sizes the
// cache from the device's memory as coil's does. The cache only holds what it is made with.
package coil.memory

import android.app.ActivityManager
import android.content.Context

interface MemoryCache {
    /** The key of a cached image. */
    data class Key(val key: String)

    /** The most bytes of images the cache keeps. */
    val maxSize: Int

    /** Builds a memory cache for [context]'s app. */
    class Builder(private val context: Context) {
        /**
         * A cache of a share of the memory the app may use: 15 % on a low-memory device, 20 %
         * otherwise (256 MB assumed when the activity manager is not at hand).
         */
        fun build(): MemoryCache {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
            val megabytes = activityManager?.let {
                if (context.applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_LARGE_HEAP != 0) it.largeMemoryClass else it.memoryClass
            } ?: 256
            val percent = if (activityManager?.isLowRamDevice == true) 0.15 else 0.2
            val size = (percent * megabytes * 1024 * 1024).toInt()
            return object : MemoryCache {
                override val maxSize: Int = size
            }
        }
    }
}
