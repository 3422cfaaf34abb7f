// Stands in for an obfuscated name of media3-exoplayer (served) that R8 moved into package D1: a
// loader. f (static) is its "don't retry, fatal" answer; f(...) starts a load (type only here: no
// media source of the app runs one).
package D1;

import androidx.media3.common.C;

public final class o_2 {
    public static final i_2 f = new i_2(0, 3, C.TIME_UNSET, false);

    /** Starts loading; answers the time it started. */
    public long f(m loadable, Object callback, int minRetryCount) {
        return android.os.SystemClock.elapsedRealtime();
    }
}
