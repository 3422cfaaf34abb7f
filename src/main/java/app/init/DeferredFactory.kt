/*
 * Produces a value on demand, chosen by kind: kind 0 registers the process observer for the
 * context and returns Unit, kinds 1 to 3 return drawables looked up by resource id, kind 4 builds
 * a disk image cache object in a directory under the app cache, and every other kind, including
 * negatives, returns what ContextValueLoader loads. Nothing is kept between calls, so each invoke
 * redoes the work for its kind.
 */
package app.init

import android.content.Context
import android.os.StatFs
import callbacks.LogMessageSupplier
import coil.disk.g_2
import coroutinesupport.IoScheduler
import fileutil.FileExtensions
import pathutil.PathConverter
import resources.Drawables
import startup.ContextValueLoader
import storage.FileSystems

class DeferredFactory(val context: Context, val kind: Int) : LogMessageSupplier {

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                SdkBootstrap.registerProcessObserver(context)
                Unit
            }
            1 -> {
                Drawables.get(context, 2131231191)
            }
            2 -> {
                Drawables.get(context, 2131231191)
            }
            3 -> {
                Drawables.get(context, 2131231192)
            }
            4 -> {
                val fileSystem = FileSystems.SYSTEM
                val dispatcher = IoScheduler.INSTANCE
                val directory = FileExtensions.resolve(context.cacheDir, "zendesk_conversationkit_image_cache")
                val writeContext = PathConverter.toPath(directory)
                val memoryFraction = 0.0

                // A positive fraction sizes the cache from the volume, clamped; otherwise a fixed size is used.
                val diskCacheValue = if (memoryFraction > 0.0) {
                    try {
                        val root = writeContext.toFile()
                        root.mkdir()
                        val stats = StatFs(root.absolutePath)
                        val available = memoryFraction * stats.blockCountLong * stats.blockSizeLong
                        com.bumptech.glide.b_2.v(available.toLong(), 10485760L, 262144000L)
                    } catch (e: Exception) {
                        10485760L
                    }
                } else {
                    20000000L
                }

                g_2(diskCacheValue, dispatcher, fileSystem, writeContext)
            }
            else -> {
                ContextValueLoader(context).load()
            }
        }
    }
}
