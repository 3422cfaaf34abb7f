package app.media

import android.media.ExifInterface
import java.io.InputStream

/** Reads the EXIF data of an image from [input]. */
class CoreController(private val input: InputStream) {
    /** The EXIF orientation (1 to 8), or 0 where the image has none. */
    fun readOrientation(): Int = ExifInterface(input).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)
}
