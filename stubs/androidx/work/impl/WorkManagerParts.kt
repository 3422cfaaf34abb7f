// Stand in for obfuscated member names of WorkManager's work manager (work-runtime, served;
// WorkManagerImpl, which s_2 names): its app context (a), configuration (b), database with its
// transaction steps (c) and schedulers (e).
package androidx.work.impl

import android.content.Context
import androidx.work.Configuration

val WorkManagerImpl.a: Context get() = applicationContext
val WorkManagerImpl.b: Configuration get() = configuration
val WorkManagerImpl.c: WorkDatabaseSteps get() = WorkDatabaseSteps(workDatabase)
val WorkManagerImpl.e: List<Scheduler> get() = schedulers
