package media

import androidx.media3.common.MimeTypes

/** MIME type helpers over media3's [MimeTypes]. */
object MimeTypeUtil {
    /** The track type (audio, video, text, ...) of [mimeType]. */
    @JvmStatic
    fun getTrackType(mimeType: String?): Int = MimeTypes.getTrackType(mimeType)

    /** [mimeType] in its usual form (an alias such as audio/x-flac becomes audio/flac). */
    @JvmStatic
    fun normalize(mimeType: String): String = MimeTypes.normalizeMimeType(mimeType)
}
