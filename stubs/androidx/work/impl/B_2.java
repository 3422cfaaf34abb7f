// Stands in for an obfuscated name in WorkManager's namespace: a work that the processor holds
// (work-runtime's WorkerWrapper), reduced to its spec (a).
package androidx.work.impl;

import androidx.work.impl.model.WorkSpec;

public class B_2 {
    public final WorkSpec a;

    public B_2(WorkSpec spec) {
        this.a = spec;
    }
}
