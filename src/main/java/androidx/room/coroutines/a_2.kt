/*
 * Carries the connection wrapper m inside a coroutine context, found through its Key.
 */
package androidx.room.coroutines

import kotlin.coroutines.CoroutineContext

class a_2(
    val connectionWrapper: m,
) : CoroutineContext.Element {
    companion object Key : CoroutineContext.Key<a_2>

    override val key: CoroutineContext.Key<*>
        get() = Key
}
