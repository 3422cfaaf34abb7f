// Stand in for obfuscated names of compose runtime's recomposer (compose-runtime, served; these
// parts of Recomposer are private there): [j0_2] the state that the recomposer's effect job
// completion and its frame clock read and change under its lock [j0_2.b]: the runner job (c), the
// close cause (d), the state (t, a state flow of Recomposer.State that j sets) and the awaited
// work (q), which e() hands out.
package androidx.compose.runtime

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

class j0_2 {
    @JvmField
    val b = Any()

    @JvmField
    var c: Job? = null

    @JvmField
    var d: Throwable? = null

    @JvmField
    val t = StateCell()

    @JvmField
    var q: CancellableContinuation<Unit>? = null

    /** Takes the awaited work to resume; none once the recomposer is shutting down. */
    fun e(): CancellableContinuation<Unit>? {
        val awaiter = q
        q = null
        return if (t.value <= Recomposer.State.ShuttingDown) null else awaiter
    }

    class StateCell : MutableStateFlow<Recomposer.State> by MutableStateFlow(Recomposer.State.Inactive) {
        /** Sets [state]: always when [expected] is null, else only while the state is [expected]. */
        fun j(expected: Any?, state: Recomposer.State): Boolean =
            if (expected == null) {
                value = state
                true
            } else {
                compareAndSet(expected as Recomposer.State, state)
            }
    }
}
