// Stands in for an obfuscated name in WorkManager's namespace (work-runtime, served): the work
// manager (WorkManagerImpl) with its parts under the names its callers read: the app context (a),
// the configuration (b), the database (c) and the schedulers (e).
package androidx.work.impl;

import android.content.Context;
import androidx.work.Configuration;
import java.util.List;

public final class s_2 {
    public final WorkManagerImpl impl;
    public final Context a;
    public final Configuration b;
    public final Db c;
    public final List<Scheduler> e;

    public s_2(WorkManagerImpl impl) {
        this.impl = impl;
        this.a = impl.getApplicationContext();
        this.b = impl.getConfiguration();
        this.c = new Db(impl.getWorkDatabase());
        this.e = impl.getSchedulers();
    }

    /**
     * The work database (a) with its transaction steps: b begins one, q marks it successful, m ends
     * it; x() is its work spec table's access, whose database is a.
     */
    public static final class Db {
        public final WorkDatabase a;

        public Db(WorkDatabase database) {
            this.a = database;
        }

        @SuppressWarnings("deprecation")
        public void b() {
            a.beginTransaction();
        }

        @SuppressWarnings("deprecation")
        public void q() {
            a.setTransactionSuccessful();
        }

        @SuppressWarnings("deprecation")
        public void m() {
            a.endTransaction();
        }

        public Db x() {
            return this;
        }
    }
}
