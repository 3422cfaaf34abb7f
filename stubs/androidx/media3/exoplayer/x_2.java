// Stands in for an obfuscated name of media3-exoplayer (served): the event that hands a player's
// state update to a listener (type and value only).
package androidx.media3.exoplayer;

public final class x_2 {
    public final Object update;

    public x_2(Object update) {
        this.update = update;
    }
}
