// Stands in for an obfuscated name in media3-exoplayer's namespace: a media source event that is
// posted to the player's thread (kind 0: upstream data discarded, 1: downstream format changed).
// The player's analytics listeners that receive it belong to the engine, which the app does not
// carry, so running it hands the event to no one.
package androidx.media3.exoplayer;

import androidx.media3.exoplayer.source.MediaLoadData;

public final class S implements Runnable {
    public final Object owner;
    public final Object period;
    public final MediaLoadData data;
    public final int kind;

    public S(Object owner, Object period, MediaLoadData data, int kind) {
        this.owner = owner;
        this.period = period;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
