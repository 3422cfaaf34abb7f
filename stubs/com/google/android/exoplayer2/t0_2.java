// Stands in for an obfuscated name in ExoPlayer 2's namespace (exoplayer-core 2.19.1, served): the
// scratch period that a player's period queue tracker reads a timeline's periods into (a), a
// Timeline.Period.
package com.google.android.exoplayer2;

public final class t0_2 {
    public final Timeline.Period a = new Timeline.Period();
}
