// Stands in for an obfuscated name in media3-exoplayer's namespace (served): a playback info update
// from the playback thread: the operations it acknowledges (b), whether it carries a position
// discontinuity (e) and its reason (c), and the new playback info (f).
package androidx.media3.exoplayer;

public final class E_2 {
    public final int b;
    public final int c;
    public final boolean e;
    public final W_2 f;

    public E_2(W_2 f, int b, boolean e, int c) {
        this.f = f;
        this.b = b;
        this.e = e;
        this.c = c;
    }
}
