// Stands in for an obfuscated name in WorkManager's namespace: the constraint trackers' log tag,
// made by work-runtime's androidx.work.Logger (served), and the listening of a tracker to a work
// spec's constraints (a(...)), work-runtime's WorkConstraintsTrackerKt.listen.
package androidx.work.impl.constraints;

import androidx.work.Logger;
import androidx.work.impl.model.WorkSpec;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Job;

public final class i_2 {
    public static final String a = Logger.tagWithPrefix("WorkConstraintsTracker");

    private i_2() {
    }

    public static Job a(WorkConstraintsTracker tracker, WorkSpec spec, CoroutineDispatcher dispatcher,
            OnConstraintsStateChangedListener listener) {
        return WorkConstraintsTrackerKt.listen(tracker, spec, dispatcher, listener);
    }
}
