// Stands in for an obfuscated class of kotlinx.coroutines (served library): each member hands on to
// the served coroutines API (withTimeout, CancellationException, withContext, launch,
// handleCoroutineException).
package kotlinx.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object A_2 {
    /** withTimeout: runs the block, cancelling it after the given milliseconds. */
    @JvmStatic
    suspend fun <T> K(timeMillis: Long, block: suspend CoroutineScope.() -> T): T = withTimeout(timeMillis, block)

    /** A CancellationException with the message and cause. */
    @JvmStatic
    fun a(message: String?, cause: Throwable?): CancellationException = CancellationException(message, cause)

    /** withContext: runs the block in the given context. */
    @JvmStatic
    suspend fun <T> J(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T = withContext(context, block)

    /** launch with defaults: mask bit 1 drops the context, bit 2 the start mode. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun y(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: Function2<CoroutineScope, Continuation<Unit>, Any?>,
        mask: Int,
    ): Job = scope.launch(
        if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context,
        if (mask and 2 != 0 || start == null) CoroutineStart.DEFAULT else start,
        block as suspend CoroutineScope.() -> Unit,
    )

    /** Hands an uncaught exception to the context's handler (or the thread's). */
    @JvmStatic
    @OptIn(InternalCoroutinesApi::class)
    fun r(exception: Throwable, context: CoroutineContext) = handleCoroutineException(context, exception)
}
