// Stands in for an obfuscated name in WorkManager's namespace (work-runtime, served): its
// WorkManager implementation, which the served library holds under its own name.
package androidx.work.impl

typealias s_2 = WorkManagerImpl
