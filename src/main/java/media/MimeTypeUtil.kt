package media

import androidx.media3.common.MimeTypes

/** MIME type helpers over media3's [MimeTypes]. */
object MimeTypeUtil {
    /** The track type (audio, video, text, ...) of [mimeType]. */
    @JvmStatic
    fun getTrackType(mimeType: String?): Int = MimeTypes.getTrackType(mimeType)
}
