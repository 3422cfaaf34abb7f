package S2;

import androidx.work.Logger;

/** The log tag of WorkManager's broadcast receiver constraint trackers. */
public final class e_2 {
    public static final String a = Logger.tagWithPrefix("BrdcstRcvrCnstrntTrckr");

    private e_2() {
    }
}
