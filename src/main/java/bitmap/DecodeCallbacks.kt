package bitmap

import android.graphics.Bitmap
import pool.BitmapPool

/** Told of a bitmap decode's steps: the bounds read, then the decode done. */
interface DecodeCallbacks {
    fun onObtainBounds()

    fun onDecodeComplete(bitmap: Bitmap?, bitmapPool: BitmapPool)
}
