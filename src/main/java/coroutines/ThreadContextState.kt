package coroutines

import kotlin.coroutines.CoroutineContext

/**
 * What a coroutine's stateful elements held on a thread before they were set for [context]:
 * slot i keeps an element and the value it returned, so both can be restored in order.
 */
class ThreadContextState(@JvmField val context: CoroutineContext, size: Int) {
    @JvmField val values: Array<Any?> = arrayOfNulls(size)
    @JvmField val elements: Array<StatefulContextElement?> = arrayOfNulls(size)
    @JvmField var index: Int = 0
}
