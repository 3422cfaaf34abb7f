// Stands in for an obfuscated name of kotlinx-coroutines (served): a suspended coroutine's
// continuation, resumed with a result (B), or, once its delay has passed, with Unit on a dispatcher.
package kotlinx.coroutines

import coroutine.CoroutineResult
import kotlin.coroutines.Continuation

class k_2(val continuation: Continuation<Any?>) {
    fun B(result: CoroutineResult) {
        continuation.resumeWith(result.value)
    }

    /** Resumes with Unit, on the caller's thread (the dispatcher's own). */
    fun B(@Suppress("UNUSED_PARAMETER") dispatcher: W_2) {
        continuation.resumeWith(Result.success(Unit))
    }
}
