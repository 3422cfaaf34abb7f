// Stands in for an obfuscated name in WorkManager's namespace (work-runtime, served): a listener
// that the processor tells, under its lock, that a work has run (b: its id, and whether it must be
// scheduled again).
package androidx.work.impl;

import androidx.work.impl.model.WorkGenerationalId;

public interface a_2 {
    void b(WorkGenerationalId id, boolean needsReschedule);
}
