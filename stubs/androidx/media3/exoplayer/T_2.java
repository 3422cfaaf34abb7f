// Stands in for an obfuscated name in media3-exoplayer's namespace: a media load event that is
// posted to the player's thread (kind 0: started, 1: completed, 2: canceled). The player's
// analytics listeners that receive it belong to the engine, which the app does not carry.
package androidx.media3.exoplayer;

import androidx.annotation.Nullable;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

public final class T_2 implements Runnable {
    public final Object owner;
    public final Object period;
    public final LoadEventInfo info;
    public final MediaLoadData data;
    public final int kind;

    public T_2(Object owner, Object period, @Nullable LoadEventInfo info, MediaLoadData data, int kind) {
        this.owner = owner;
        this.period = period;
        this.info = info;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
