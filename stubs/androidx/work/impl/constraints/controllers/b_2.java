// Stands in for an obfuscated name in WorkManager's namespace (served): a constraint controller over
// a tracker that listens to a broadcast (a). The tracker keeps the context its receiver is
// registered with (b), the lock (c), the listeners it serves (d) and the receiver (f).
package androidx.work.impl.constraints.controllers;

import android.content.BroadcastReceiver;
import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

public class b_2 {
    public final Tracker a;

    public b_2(Tracker tracker) {
        this.a = tracker;
    }

    public static class Tracker {
        public final Context b;
        public final Object c = new Object();
        public final Set<a_2> d = new LinkedHashSet<>();
        public final BroadcastReceiver f;

        public Tracker(Context context, BroadcastReceiver receiver) {
            this.b = context;
            this.f = receiver;
        }
    }
}
