// Stands in for media3's RTSP module (androidx.media3:media3-exoplayer-rtsp, which the registry
// here doesn't serve): only the playback errors that the RTSP period's callbacks make and tell apart.
package androidx.media3.exoplayer.rtsp;

import java.io.IOException;

public final class RtspMediaSource {
    private RtspMediaSource() {
    }

    /** An error while playing an RTSP stream. */
    public static class RtspPlaybackException extends IOException {
        public RtspPlaybackException(String message) {
            super(message);
        }

        public RtspPlaybackException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    /** The server doesn't support RTP over UDP: the stream has to be loaded over TCP. */
    public static final class RtspUdpUnsupportedTransportException extends RtspPlaybackException {
        public RtspUdpUnsupportedTransportException(String message) {
            super(message);
        }
    }
}
