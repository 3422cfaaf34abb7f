package codec

import com.google.android.exoplayer2.B_2

/**
 * A decoder the device offers: its [name], the MIME type it decodes and, when known, the largest
 * video size it takes (0 for no limit).
 */
class CodecDescriptor(
    val name: String,
    val mimeType: String?,
    val maxWidth: Int = 0,
    val maxHeight: Int = 0,
) {
    /**
     * Whether the decoder takes [format]: its MIME type or alternative MIME type must be the
     * decoder's, and its size must fit the decoder's limits. [checkPerformance] asks for the size check
     * to be made for video formats (P width, Q height).
     */
    fun isFormatSupported(format: B_2, checkPerformance: Boolean): Boolean {
        if (mimeType != format.K && mimeType != CodecMimeTypes.alternativeMimeType(format)) return false
        if (!checkPerformance) return true
        if (maxWidth > 0 && format.P > maxWidth) return false
        if (maxHeight > 0 && format.Q > maxHeight) return false
        return true
    }
}
