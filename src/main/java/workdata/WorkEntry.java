package workdata;

import androidx.work.WorkInfo;
import androidx.work.impl.model.WorkSpec;

/** A work spec read from WorkManager's database, with its state. */
public final class WorkEntry {
    public final WorkSpec spec;
    public final WorkInfo.State state;

    public WorkEntry(WorkSpec spec) {
        this.spec = spec;
        this.state = spec.state;
    }
}
