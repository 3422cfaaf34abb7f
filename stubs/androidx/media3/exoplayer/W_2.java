// Stands in for an obfuscated name in media3-exoplayer's namespace (served): a player's playback
// info as the app reads it: its timeline (a), playing period (b), position (d, microseconds) and
// the position it was last reported at (s).
package androidx.media3.exoplayer;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.MediaSource;

public final class W_2 {
    public final Timeline a;
    public final MediaSource.MediaPeriodId b;
    public final long d;
    public final long s;

    public W_2(Timeline a, MediaSource.MediaPeriodId b, long d, long s) {
        this.a = a;
        this.b = b;
        this.d = d;
        this.s = s;
    }
}
