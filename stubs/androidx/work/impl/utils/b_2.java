// Stands in for an obfuscated name in WorkManager's namespace (work-runtime, served): the enqueue
// step (EnqueueRunnable): its log tag (a), and a(continuation), which adds the continuation's work
// to the database and tells whether it needs scheduling.
package androidx.work.impl.utils;

import androidx.work.impl.l_2;

public final class b_2 {
    public static final String a = "EnqueueRunnable";

    private b_2() {
    }

    public static boolean a(l_2 continuation) {
        return EnqueueRunnable.addToDatabase(continuation.impl);
    }
}
