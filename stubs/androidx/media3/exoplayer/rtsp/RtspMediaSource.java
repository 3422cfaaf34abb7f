// Stands in for media3's RTSP module (androidx.media3:media3-exoplayer-rtsp, which the registry
// here doesn't serve): only the playback errors that the RTSP period's callbacks make and tell apart,
// and its factory, which the app's media source factory cache loads by class: it refuses every item
// as media3's own MediaSource.Factory.UNSUPPORTED does for a type whose module is absent.
package androidx.media3.exoplayer.rtsp;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

import java.io.IOException;

public final class RtspMediaSource {
    private RtspMediaSource() {
    }

    /** An error while playing an RTSP stream. */
    public static class RtspPlaybackException extends IOException {
        public RtspPlaybackException(String message) {
            super(message);
        }

        public RtspPlaybackException(Throwable cause) {
            super(cause);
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

    public static final class Factory implements MediaSource.Factory {
        @Override
        public MediaSource.Factory setDrmSessionManagerProvider(DrmSessionManagerProvider provider) {
            return this;
        }

        @Override
        public MediaSource.Factory setLoadErrorHandlingPolicy(LoadErrorHandlingPolicy policy) {
            return this;
        }

        @Override
        public int[] getSupportedTypes() {
            return new int[] {C.CONTENT_TYPE_RTSP};
        }

        @Override
        public MediaSource createMediaSource(MediaItem mediaItem) {
            return MediaSource.Factory.UNSUPPORTED.createMediaSource(mediaItem);
        }
    }
}
