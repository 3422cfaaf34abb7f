package trackselection

/** The limits a track selection keeps to: the largest video size and bitrate (Int.MAX_VALUE for none). */
class TrackParams(
    @JvmField val maxVideoWidth: Int = Int.MAX_VALUE,
    @JvmField val maxVideoHeight: Int = Int.MAX_VALUE,
    @JvmField val maxVideoBitrate: Int = Int.MAX_VALUE,
)
