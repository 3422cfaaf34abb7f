package bitmap

import android.graphics.Bitmap

/** Makes and frees the bitmaps an image pipeline draws into. */
interface BitmapRecycler {
    fun createBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap

    fun allocateBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap

    fun recycleBitmap(bitmap: Bitmap)
}
