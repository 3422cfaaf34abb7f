// Stands in for an obfuscated name in media3-exoplayer's namespace (served): the queue of a player's
// media periods, which tells the player's analytics collector (c: the player and its period queue
// tracker) of each change.
package androidx.media3.exoplayer;

import tracking.PeriodQueueTracker;

public final class O_2 {
    public final Collector c;

    public O_2(Collector collector) {
        this.c = collector;
    }

    /** The analytics collector of a media3 player (B_2). */
    public static final class Collector {
        public final PeriodQueueTracker queueTracker = new PeriodQueueTracker();
        public B_2 player;
    }
}
