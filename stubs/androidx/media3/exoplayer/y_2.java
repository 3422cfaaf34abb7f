// Stands in for an obfuscated name in media3-exoplayer's namespace (served): the player's component
// listener, which its renderers report to (the app's renderer factory names its type); a is its player.
package androidx.media3.exoplayer;

public class y_2 {
    public final B_2 a;

    public y_2(B_2 a) {
        this.a = a;
    }
}
