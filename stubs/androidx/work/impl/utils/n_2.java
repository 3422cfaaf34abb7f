// Stands in for an obfuscated name in WorkManager's namespace: the updater that moves a running work
// to the foreground (work-runtime's WorkForegroundUpdater), reduced to its processor (b) and its
// look-up of work specs in the database (c).
package androidx.work.impl.utils;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpec;

import workdata.WorkEntry;

public final class n_2 {
    /** The processor that runs the work. */
    public final Object b;
    /** The work specs, looked up by id. */
    public final Specs c;

    public n_2(WorkDatabase database, Object processor) {
        this.b = processor;
        this.c = new Specs(database);
    }

    /** Looks up work specs in WorkManager's database. */
    public static final class Specs {
        private final WorkDatabase database;

        Specs(WorkDatabase database) {
            this.database = database;
        }

        /** The entry of the spec with [id], or null when the database holds none. */
        public WorkEntry getWorkEntry(String id) {
            WorkSpec spec = database.workSpecDao().getWorkSpec(id);
            return spec == null ? null : new WorkEntry(spec);
        }
    }
}
