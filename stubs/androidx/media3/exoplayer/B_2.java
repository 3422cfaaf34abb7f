// Stands in for an obfuscated name in media3-exoplayer's namespace (served): the player's
// application-side state as the app updates it from playback info updates: operations still
// unacknowledged (c0), a pending discontinuity (e0) and its reason (d0), the current playback info
// (z0), the masking window and position (A0, B0), the playlist's media sources (N), a scratch
// period (M), the playing media's metadata (field j0). j0() makes an update the current playback
// info; R() is the current timeline. s0 is whether silences are skipped and K its listeners (f tells
// them of an event of a kind).
package androidx.media3.exoplayer;

import androidx.media3.common.Timeline;

import java.util.ArrayList;
import java.util.List;

public class B_2 {
    public int c0;
    public int d0;
    public boolean e0;
    public W_2 z0;
    public int A0 = -1;
    public long B0;
    public final List<A_2> N = new ArrayList<>();
    public final Timeline.Period M = new Timeline.Period();
    /** The position discontinuity last reported with an update, and its reason. */
    public long discontinuityPositionUs;
    public int discontinuityReason = -1;
    /** The playing media's metadata, as the listeners were last told it. */
    public mediacommon.MediaInfo j0;
    public boolean s0;
    public final Listeners K = new Listeners();

    /** The player's listeners: f tells each of them of an event of the given kind. */
    public static final class Listeners {
        public interface Listener {
            void onEvent(int eventKind, Object event);
        }

        public final List<Listener> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();

        public void f(int eventKind, Object event) {
            for (Listener listener : listeners) {
                listener.onEvent(eventKind, event);
            }
        }
    }

    public B_2(W_2 playbackInfo) {
        this.z0 = playbackInfo;
    }

    public Timeline R() {
        return z0.a;
    }

    public void j0(W_2 playbackInfo, int timelineChangeReason, boolean positionDiscontinuity,
            int discontinuityReason, long discontinuityPositionUs, int mediaItemTransitionReason) {
        this.z0 = playbackInfo;
        if (positionDiscontinuity) {
            this.discontinuityReason = discontinuityReason;
            this.discontinuityPositionUs = discontinuityPositionUs;
        }
    }
}
