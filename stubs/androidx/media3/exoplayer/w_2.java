// Stands in for an obfuscated name in media3-exoplayer's namespace (served): an event for the player's
// listeners that carries a flag (a), told apart by its kind (b; 0: skipping silences changed).
package androidx.media3.exoplayer;

public final class w_2 {
    public final boolean a;
    public final int b;

    public w_2(boolean a, int b) {
        this.a = a;
        this.b = b;
    }
}
