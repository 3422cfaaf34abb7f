// Stands in for an obfuscated name of media3's standalone media clock (served as
// StandaloneMediaClock), as the delegating clock uses it: c gives its position (0: nothing starts
// it), d and f keep the playback parameters in f.
package androidx.media3.exoplayer;

import legacyplayer.ClockSource;
import mediacommon.PlaybackParams;
import mediautil.TimeSource;

public final class e0_2 {
    /** The time source it follows. */
    public final Object source;
    /** The playback parameters last set, of either player. */
    public Object f;

    public e0_2(ClockSource source) {
        this.source = source;
    }

    public e0_2(TimeSource source) {
        this.source = source;
    }

    public long c() {
        return 0L;
    }

    public void d(PlaybackParams parameters) {
        this.f = parameters;
    }

    public void f(Object parameters) {
        this.f = parameters;
    }
}
