// Stands in for the crash reporter's worker checks (firebase-crashlytics, not in this build): each check tells whether
// the calling thread is one that the named kind of work may run on.
package com.google.firebase.crashlytics.internal.concurrency

import android.os.Looper

class CrashlyticsWorkers {
    companion object {
        private fun onMainThread() = Looper.myLooper() == Looper.getMainLooper()

        /** Whether blocking work may run here (not on the main thread). */
        fun a(): Boolean = !onMainThread()

        /** Whether background work may run here (not on the main thread). */
        fun b(): Boolean = !onMainThread()

        /** Whether this is the main thread. */
        fun c(): Boolean = onMainThread()
    }
}
