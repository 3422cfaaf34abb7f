package bitmap

import android.graphics.Bitmap
import encoder.Options
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/** Writes a bitmap to a file: PNG where it has transparency, JPEG otherwise. */
class BitmapEncoder {
    fun encode(resource: BitmapResource, file: File, options: Options): Boolean {
        val bitmap = resource.get()
        val format = if (bitmap.hasAlpha()) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        return try {
            FileOutputStream(file).use { bitmap.compress(format, 90, it) }
        } catch (e: IOException) {
            false
        }
    }
}
