// The conversation screens' image loader (coil's ImageLoader, served): one for the app, made on first
// use with the memory and disk caches that app.init.DeferredFactory builds (kinds 5 and 4).
package imageloader

import android.content.Context
import app.init.DeferredFactory
import coil.ImageLoader
import coil.disk.DiskCache
import coil.memory.MemoryCache

object ImageLoaderProvider {
    @Volatile
    private var imageLoader: ImageLoader? = null

    /** The app's image loader, built for [context]'s application the first time it is asked for. */
    @JvmStatic
    fun getImageLoader(context: Context): ImageLoader =
        imageLoader ?: synchronized(this) {
            imageLoader ?: run {
                val appContext = context.applicationContext ?: context
                ImageLoader.Builder(appContext)
                    .memoryCache { DeferredFactory(appContext, 5).invoke() as MemoryCache }
                    .diskCache { DeferredFactory(appContext, 4).invoke() as DiskCache }
                    .build()
                    .also { imageLoader = it }
            }
        }
}
