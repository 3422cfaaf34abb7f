// Stands in for an obfuscated name in ExoPlayer 2's namespace (exoplayer-core, served): the player's
// application-side state as the app updates it from playback info updates: operations still
// unacknowledged (f0), a pending discontinuity (h0) and its reason (g0), the play-when-ready change
// reason (i0), the current playback info (C0), the masking window and position (D0, E0), the
// playlist's media sources (N), a scratch period (M), the playing media's metadata (m0). r0 makes an update the current playback
// info.
// P is its analytics collector, K its listeners (g sends an event to them), n0 the video format being
// played, w0 whether silences are skipped, and l0 sets the surface that video is drawn on (surface).
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaPeriodId;

import java.util.ArrayList;
import java.util.List;

public class t_2 {
    public int f0;
    public int g0;
    public boolean h0;
    public int i0;
    public PlaybackInfo C0;
    public int D0 = -1;
    public long E0;
    public final List<s_2> N = new ArrayList<>();
    public final v0.Period M = new v0.Period();
    /** The position discontinuity last reported with an update, and its reason. */
    public long discontinuityPositionUs;
    public int discontinuityReason = -1;
    /** The playing media's metadata, as the listeners were last told it. */
    public N_2 m0;
    public final events.EventCollector P = new events.EventCollector();
    public final Listeners K = new Listeners();
    public B_2 n0;
    public boolean w0;
    public Object surface;

    public t_2(PlaybackInfo playbackInfo) {
        this.C0 = playbackInfo;
    }

    public void r0(PlaybackInfo playbackInfo, int timelineChangeReason, int playWhenReadyChangeReason,
            boolean seekProcessed, boolean positionDiscontinuity, int discontinuityReason,
            long discontinuityPositionUs, int mediaItemTransitionReason, boolean repeatCurrentMediaItem) {
        this.C0 = playbackInfo;
        if (positionDiscontinuity) {
            this.discontinuityReason = discontinuityReason;
            this.discontinuityPositionUs = discontinuityPositionUs;
        }
    }

    public void l0(Object surface) {
        this.surface = surface;
    }

    /** The player's listeners: g tells each of them of an event of the given kind. */
    public static final class Listeners {
        public interface Listener {
            void onEvent(int eventKind, Object event);
        }

        public final List<Listener> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();

        public void g(int eventKind, Object event) {
            for (Listener listener : listeners) {
                listener.onEvent(eventKind, event);
            }
        }
    }

    /** The playback info: its timeline (a), playing period (b), position (d, us) and last reported position (r). */
    public static final class PlaybackInfo {
        public final v0 a;
        public final MediaPeriodId b;
        public final long d;
        public final long r;

        public PlaybackInfo(v0 a, MediaPeriodId b, long d, long r) {
            this.a = a;
            this.b = b;
            this.d = d;
            this.r = r;
        }
    }
}
