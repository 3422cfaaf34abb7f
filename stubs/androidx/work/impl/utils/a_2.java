// Stands in for an obfuscated name in WorkManager's namespace (served): a step that cancels work
// (work-runtime's CancelWorkRunnable); kind 1 cancels the work that carries the tag [name], through
// WorkManager's public API.
package androidx.work.impl.utils;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;

public final class a_2 implements Runnable {
    private final WorkDatabase database;
    private final String name;
    private final WorkManagerImpl manager;
    private final int kind;

    public a_2(WorkDatabase database, String name, WorkManagerImpl manager, int kind) {
        this.database = database;
        this.name = name;
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void run() {
        manager.cancelAllWorkByTag(name);
    }
}
