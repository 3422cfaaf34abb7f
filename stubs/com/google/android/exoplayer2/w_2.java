// Stands in for an obfuscated name in ExoPlayer 2's namespace (exoplayer-core, served): a playback
// info update from the playback thread: the new playback info (b), the operations it acknowledges
// (c), whether it carries a position discontinuity (d) and its reason (e), and whether the
// play-when-ready change has a reason (f) and which (g).
package com.google.android.exoplayer2;

public final class w_2 {
    public final t_2.PlaybackInfo b;
    public final int c;
    public final boolean d;
    public final int e;
    public final boolean f;
    public final int g;

    public w_2(t_2.PlaybackInfo b, int c, boolean d, int e, boolean f, int g) {
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }
}
