package rtsp

import android.net.Uri

/** Where a track's playback starts (an RTP-Info entry): its [uri], RTP timestamp and sequence number. */
class TrackTiming(@JvmField val uri: Uri, @JvmField val rtpTimestamp: Long, @JvmField val sequenceNumber: Int)
