// Stands in for an obfuscated name of media3's media clock (served as MediaClock): the position
// in microseconds (c), the playback parameters (d sets, a gives) and whether silence was skipped
// since the last call (e).
package androidx.media3.exoplayer;

import mediacommon.PlaybackParams;

public interface L_2 {
    long c();

    void d(PlaybackParams parameters);

    PlaybackParams a();

    boolean e();
}
