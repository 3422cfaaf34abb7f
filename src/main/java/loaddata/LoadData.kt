package loaddata

/**
 * The media data of a load that a media source event carries: the kind of data, the track type
 * and format it is for, why that track was selected, and the media times it spans (C.TIME_UNSET
 * where unknown).
 */
class LoadData(
    @JvmField val dataType: Int,
    @JvmField val trackType: Int,
    @JvmField val trackFormat: androidx.media3.common.b_2?,
    @JvmField val selectionReason: Int,
    @JvmField val selectionData: Any?,
    @JvmField val startTimeMs: Long,
    @JvmField val endTimeMs: Long
)
