package com.mixpanel.android.sessionreplay.tracking

import android.graphics.Bitmap
import android.graphics.Color

/**
 * Reuses capture bitmaps between frames. A released bitmap is kept for the next acquire of the same
 * size; at most [maxFree] are kept and the rest are recycled.
 */
internal class BitmapPool(private val maxFree: Int = 2) {
    private val free = ArrayDeque<Bitmap>()

    /** A cleared bitmap of the given size, or null when the size is empty or memory runs out. */
    @Synchronized
    fun acquire(width: Int, height: Int): Bitmap? {
        if (width <= 0 || height <= 0) return null
        val reused = free.firstOrNull { it.width == width && it.height == height && !it.isRecycled }
        if (reused != null) {
            free.remove(reused)
            reused.eraseColor(Color.TRANSPARENT)
            return reused
        }
        return try {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        } catch (e: OutOfMemoryError) {
            null
        }
    }

    @Synchronized
    fun release(bitmap: Bitmap) {
        if (bitmap.isRecycled || free.any { it === bitmap }) return
        if (free.size < maxFree) free.addLast(bitmap) else bitmap.recycle()
    }
}
