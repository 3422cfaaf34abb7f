// Stands in for an obfuscated name in ExoPlayer 2's namespace (exoplayer-core 2.19.1, served): the
// queue of a player's media periods, which tells the player's analytics collector (c) of each change.
package com.google.android.exoplayer2;

import legacy.LegacyEventCollector;

public final class Q_2 {
    public final LegacyEventCollector c;

    public Q_2(LegacyEventCollector collector) {
        this.c = collector;
    }
}
