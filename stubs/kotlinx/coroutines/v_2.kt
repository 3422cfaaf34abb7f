// Stands in for an obfuscated name of kotlinx-coroutines (served): a coroutine dispatcher, handing
// on to the one it wraps.
package kotlinx.coroutines

import kotlin.coroutines.CoroutineContext

open class v_2(val delegate: CoroutineDispatcher) : CoroutineDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) = delegate.dispatch(context, block)
    override fun isDispatchNeeded(context: CoroutineContext): Boolean = delegate.isDispatchNeeded(context)
}
