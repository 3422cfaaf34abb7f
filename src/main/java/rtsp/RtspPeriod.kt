package rtsp

import android.os.Handler
import androidx.media3.exoplayer.rtsp.RtspMediaSource.RtspPlaybackException
import java.io.IOException

/**
 * An RTSP media period as its loaders' callbacks see it: its tracks' loader wrappers and the
 * selected ones, the transport (UDP, or TCP after a retry), its errors, and the seek it is
 * waiting on. -9223372036854775807 marks a position that is not set.
 */
class RtspPeriod(@JvmField val handler: Handler, @JvmField val listener: Listener) {
    /** Whom the period reports to: its media [source]. */
    class Listener(@JvmField val source: Any?)

    /** The RTSP session's client; [state] 1 once playback started. */
    class Client {
        @JvmField
        var state = 0
    }

    @JvmField val client = Client()
    @JvmField val loaderWrappers = ArrayList<LoaderWrapper>()
    @JvmField val selectedLoadInfos = ArrayList<LoadInfo>()
    @JvmField var prepared = false
    @JvmField var usingTcp = false
    @JvmField var portBindingRetryCount = 0
    @JvmField var preparationError: IOException? = null
    @JvmField var playbackException: RtspPlaybackException? = null
    @JvmField var notifyDiscontinuity = false
    @JvmField var pendingSeekPositionUs = TIME_UNSET
    @JvmField var requestedSeekPositionUs = TIME_UNSET
    @JvmField var pendingSeekPositionUsForTcpRetry = TIME_UNSET

    fun isSeekPending(): Boolean = pendingSeekPositionUs != TIME_UNSET

    /** Starts a seek to [positionUs]: every live track's loader restarts from there. */
    fun seekToUs(positionUs: Long) {
        requestedSeekPositionUs = positionUs
        pendingSeekPositionUs = positionUs
        for (wrapper in loaderWrappers) if (!wrapper.canceled) wrapper.loadInfo.loadable.pendingSeekPosition = positionUs
    }

    /** How far the live tracks are buffered: the least of them, 0 while none has data. */
    fun bufferedPositionUs(): Long =
        loaderWrappers.filter { !it.canceled }.minOfOrNull { it.bufferedPositionUs } ?: 0L

    companion object {
        const val TIME_UNSET = -9223372036854775807L

        /** Loads again over TCP: the UDP loads are canceled and the position kept for the new ones. */
        @JvmStatic
        fun retryWithTcp(period: RtspPeriod) {
            period.usingTcp = true
            period.pendingSeekPositionUsForTcpRetry = period.bufferedPositionUs()
            for (wrapper in period.loaderWrappers) wrapper.cancelLoad()
        }
    }
}
