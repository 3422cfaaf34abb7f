// Stands in for an obfuscated name in media3-exoplayer's namespace (a renderer's event listener):
// the player's listener to its own renderers, with the player state it updates (a); the app's
// renderer factory only names the type.
package androidx.media3.exoplayer;

public class y_2 {
    public final B_2 a;

    public y_2(B_2 player) {
        this.a = player;
    }
}
