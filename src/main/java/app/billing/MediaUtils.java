package app.billing;

import androidx.media3.common.util.Util;

/** Media time helpers (media3's {@link Util}): msToUs keeps the unset and end-of-source values as they are. */
public final class MediaUtils {
    private MediaUtils() {
    }

    public static long msToUs(long timeMs) {
        return Util.msToUs(timeMs);
    }
}
