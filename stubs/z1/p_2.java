// Stands in for an obfuscated name of media3-exoplayer (served) that R8 moved into package z1: a
// load's event info; b hands out the ids of load tasks.
package z1;

import java.util.concurrent.atomic.AtomicLong;

public final class p_2 {
    public static final AtomicLong b = new AtomicLong();
    public final long loadDurationMs;

    public p_2(long loadDurationMs) {
        this.loadDurationMs = loadDurationMs;
    }

    public p_2(D1.r_2.Spec dataSpec) {
        this(0);
    }
}
