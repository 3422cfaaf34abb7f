package bitmap

import android.graphics.Bitmap
import pool.BitmapPool
import resource.Resource

/** A decoded bitmap that goes back to [bitmapPool] when it is freed. */
class BitmapResource(private val bitmap: Bitmap, private val bitmapPool: BitmapPool) : Resource {
    override fun get(): Bitmap = bitmap

    fun recycle() {
        bitmapPool.put(bitmap)
    }
}
