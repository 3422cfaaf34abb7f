// Stands in for an obfuscated name in WorkManager's namespace (work-runtime, served): b schedules
// the eligible work with the schedulers (Schedulers.schedule).
package androidx.work.impl;

import androidx.work.Configuration;
import java.util.List;

public final class h_2 {
    private h_2() {
    }

    public static void b(Configuration configuration, WorkDatabaseSteps database, List<Scheduler> schedulers) {
        Schedulers.schedule(configuration, database.a, schedulers);
    }
}
