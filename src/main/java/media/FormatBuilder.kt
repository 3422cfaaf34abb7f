package media

/** The parts of a media format that are set before it is built (a format's [androidx.media3.common.b_2]). */
class FormatBuilder {
    @JvmField
    var sampleMimeType: String? = null

    /** Offset added to subsample timestamps; [Long.MAX_VALUE] leaves them relative to the sample. */
    @JvmField
    var subsampleOffsetUs: Long = Long.MAX_VALUE
}
