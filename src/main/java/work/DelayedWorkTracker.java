/*
 * Holds a work scheduler, a referral object, a work manager and a map for pending work, all set up
 * in the constructor. The map starts empty, and nothing here adds to or reads from it.
 */
package work;

import androidx.work.s_2;
import androidx.work.t_2;

import io.branch.referral.p_2;

import java.util.HashMap;

public final class DelayedWorkTracker {
    public static final String TAG = s_2.f("DelayedWorkTracker");
    public final WorkScheduler scheduler;
    public final p_2 referral;
    public final t_2 workManager;
    public final HashMap pendingWork;

    public DelayedWorkTracker(WorkScheduler scheduler, p_2 referral, t_2 workManager) {
        this.scheduler = scheduler;
        this.referral = referral;
        this.workManager = workManager;
        this.pendingWork = new HashMap<>();
    }
}
