package push

import android.graphics.Bitmap
import android.util.LruCache
import app.sdk.SdkComponents

/** The push images kept in memory, shared by all instances: up to an eighth of the heap, by url. */
class ImageCache(@JvmField val sdkInstance: SdkComponents) {
    companion object {
        @JvmField
        val cache = object : LruCache<String, Bitmap>((Runtime.getRuntime().maxMemory() / 1024 / 8).toInt()) {
            override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount / 1024
        }
    }
}
