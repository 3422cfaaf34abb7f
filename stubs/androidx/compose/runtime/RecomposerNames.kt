// Stands in for an obfuscated name in compose-runtime's namespace (served): the recomposer's state
// kept behind its lock. b is the lock, c the job that runs recompositions, d the cause it was closed
// with, t its Recomposer.State, q the waiter for work to do, and e() takes the waiter that may resume
// now (none once it shuts down).
package androidx.compose.runtime

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job

class j0_2 {
    @JvmField val b = Any()
    @JvmField var c: Job? = null
    @JvmField var d: Throwable? = null
    @JvmField val t = StateCell(Recomposer.State.Inactive)
    @JvmField var q: CancellableContinuation<Unit>? = null

    /** Takes the waiting continuation, so it resumes once; null when none waits or it shuts down. */
    fun e(): CancellableContinuation<Unit>? {
        if (t.value as Recomposer.State <= Recomposer.State.ShuttingDown) {
            q = null
            return null
        }
        return q.also { q = null }
    }

    /** A state value changed by compare-and-set. */
    class StateCell(@Volatile var value: Any?) {
        /** Sets [update] when the value is [expect] (any value when [expect] is null); true when set. */
        fun j(expect: Any?, update: Any?): Boolean = synchronized(this) {
            if (expect != null && value != expect) {
                false
            } else {
                value = update
                true
            }
        }
    }
}
