package pool

import android.graphics.Bitmap

/** Where bitmaps that are no longer shown go: this pool keeps none, it frees them. */
open class BitmapPool {
    open fun put(bitmap: Bitmap) {
        bitmap.recycle()
    }
}
