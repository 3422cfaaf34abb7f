// Stands in for an obfuscated name in WorkManager's namespace: the constraint trackers' log tag,
// made by work-runtime's androidx.work.Logger (served).
package androidx.work.impl.constraints;

import androidx.work.Logger;

public final class i_2 {
    public static final String a = Logger.tagWithPrefix("WorkConstraintsTracker");

    private i_2() {
    }
}
