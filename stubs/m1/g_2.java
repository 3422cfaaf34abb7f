// Stands in for an obfuscated name of media3-exoplayer-dash (served) that R8 moved into package m1:
// a DASH media source, with the state that its manifest and UTC timing callbacks read and write
// (the manifest g0, its load times i0 and j0, the retry count l0, the clock offset k0, the fatal
// error b0, ...). The app plays no DASH stream, so nothing here starts a load: type only.
package m1;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import androidx.media3.common.C;
import java.io.IOException;

public class g_2 {
    public final Events P = new Events();
    public final RetryPolicy L = new RetryPolicy();
    public final Handler c0 = new Handler(Looper.getMainLooper());
    public final Object S = new Object();
    public final D1.o_2 Z = new D1.o_2();
    public Runnable U;
    public Object Y;
    public n1.c_2 g0;
    public IOException b0;
    public Uri e0;
    public boolean h0;
    public int l0;
    public int n0;
    public long i0;
    public long j0;
    public long k0 = C.TIME_UNSET;
    public long m0 = C.TIME_UNSET;

    /** Takes the loaded manifest into use; scheduleRefresh asks for the next load of a live one. */
    public void A(boolean scheduleRefresh) {
    }

    /** Falls back to the device clock for the UTC offset. */
    public void w() {
        k0 = 0;
        A(true);
    }

    /** Resolving the UTC time failed: the device clock is used. */
    public void y(IOException error) {
        w();
    }

    /** A manifest load was cancelled. */
    public void x(D1.r_2 loadable, long loadDurationMs) {
    }

    /** Where load events go (no listener here). */
    public static final class Events {
        public void e(z1.p_2 info, int dataType) {
        }

        public void i(z1.p_2 info, int dataType, IOException error, boolean wasCanceled) {
        }

        public void k(z1.p_2 info, int dataType, int trackType, Object format, int selectionReason,
                Object selectionData, long startTimeUs, long endTimeUs) {
        }
    }

    /** How often a failed load of a data type is retried. */
    public static final class RetryPolicy {
        public int h(int dataType) {
            return 3;
        }
    }
}
