// Stands in for an obfuscated name in WorkManager's namespace: the processor that runs and stops
// work (work-runtime's Processor), reduced to the stop requests it has been given, by token, and
// its enqueued and foreground work.
package androidx.work.impl;

import android.content.Context;
import android.os.PowerManager;

import androidx.work.impl.model.WorkSpec;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class d_2 {
    /** The log tag of the processor. */
    public static final String l = "Processor";

    /** The tokens asked to stop, with the reason of each. */
    public final Map<i_2, Integer> stopped = new LinkedHashMap<>();

    /** A work that runs, with its spec (a). */
    public static final class Running {
        public final WorkSpec a;

        public Running(WorkSpec spec) {
            this.a = spec;
        }
    }

    /** The wake lock held while work runs in the foreground; made on the first move. */
    public PowerManager.WakeLock a;
    /** The app context. */
    public Context b;
    /** The work moved to the foreground, by its spec's id. */
    public final Map<String, B_2> f = new LinkedHashMap<>();
    /** The enqueued work, by its spec's id. */
    public final Map<String, B_2> g = new LinkedHashMap<>();

    /** The lock over the running work. */
    public final Object k = new Object();
    /** The listeners told when a work has run. */
    public final ArrayList<a_2> j = new ArrayList<>();
    /** The running work, by its spec's id. */
    public final Map<String, Running> running = new LinkedHashMap<>();

    /** The running work of the spec with [id], or null. */
    public Running c(String id) {
        return running.get(id);
    }

    public synchronized void stop(i_2 token, int reason) {
        stopped.put(token, reason);
    }
}
