package codec

import com.google.android.exoplayer2.B_2

/** MIME types a decoder may list for a format instead of the format's own. */
object CodecMimeTypes {
    /**
     * The MIME type of the decoders that also play [format], or null: E-AC-3 JOC streams play on
     * E-AC-3 decoders and Dolby Vision streams on HEVC decoders.
     */
    @JvmStatic
    fun alternativeMimeType(format: B_2): String? = when (format.K) {
        "audio/eac3-joc" -> "audio/eac3"
        "video/dolby-vision" -> "video/hevc"
        else -> null
    }
}
