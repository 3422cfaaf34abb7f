package rtsp

import android.net.Uri
import loading.LoadableTask

/**
 * The load of one RTSP track's RTP packets: its [track], the [extractor] of its packets once the
 * load runs, and the seek it is to apply (position and the RTP timestamp there).
 */
class RtpLoadable(@JvmField val track: Track) : LoadableTask {
    /** A track of the RTSP session, by its control [uri]. */
    class Track(@JvmField val uri: Uri)

    /** Reads the packets: the first timestamp and sequence number apply until the first packet is read. */
    class Extractor {
        @JvmField var firstPacketRead = false
        @JvmField var firstTimestamp = RtspPeriod.TIME_UNSET
        @JvmField var firstSequenceNumber = -1
    }

    @JvmField var extractor: Extractor? = null
    @JvmField var pendingSeekPosition = RtspPeriod.TIME_UNSET
    @JvmField var nextRtpTimestamp = RtspPeriod.TIME_UNSET
}
