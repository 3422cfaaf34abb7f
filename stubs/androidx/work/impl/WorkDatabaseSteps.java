// Stands in for WorkManager's database as the enqueue and reschedule steps use it under obfuscated
// names (work-runtime, served): the database (a) with its transaction steps: b begins one, q
// marks it successful, m ends it; x() is its work spec table's access, whose database is a.
package androidx.work.impl;

public final class WorkDatabaseSteps {
    public final WorkDatabase a;

    public WorkDatabaseSteps(WorkDatabase database) {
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

    public WorkDatabaseSteps x() {
        return this;
    }
}
