package work;

import androidx.work.impl.model.WorkSpec;

/** The scheduler that DelayedWorkTracker hands delayed work to once its delay has passed. */
public interface WorkScheduler {
    void schedule(WorkSpec... workSpecs);
}
