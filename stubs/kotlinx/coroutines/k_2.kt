// Stands in for an obfuscated name of kotlinx-coroutines (served): a suspended coroutine's
// continuation, resumed with a result (B).
package kotlinx.coroutines

import coroutine.CoroutineResult
import kotlin.coroutines.Continuation

class k_2(val continuation: Continuation<Any?>) {
    fun B(result: CoroutineResult) {
        continuation.resumeWith(result.value)
    }
}
