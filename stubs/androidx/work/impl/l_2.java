// Stands in for an obfuscated name in WorkManager's namespace (work-runtime, served): a work
// continuation (WorkContinuationImpl) with its work manager (a, s_2) and the ids of its work (e);
// y0 gives the ids of the work it waits on.
package androidx.work.impl;

import java.util.List;
import java.util.Set;

public final class l_2 {
    public final WorkContinuationImpl impl;
    public final WorkManagerImpl a;
    public final List<String> e;

    public l_2(WorkContinuationImpl impl) {
        this.impl = impl;
        this.a = impl.getWorkManagerImpl();
        this.e = impl.getIds();
    }

    public static Set<String> y0(l_2 continuation) {
        return WorkContinuationImpl.prerequisitesFor(continuation.impl);
    }

    @Override
    public String toString() {
        return impl.toString();
    }
}
