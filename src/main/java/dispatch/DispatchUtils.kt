package dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** Hands a worker back to a coroutine dispatcher. */
object DispatchUtils {
    @JvmStatic
    fun needsDispatch(dispatcher: CoroutineDispatcher, context: Any?): Boolean =
        dispatcher.isDispatchNeeded(context as? CoroutineContext ?: EmptyCoroutineContext)

    /** Dispatches [task]; a dispatcher that refuses it leaves the task to run here. */
    @JvmStatic
    fun dispatchSafely(dispatcher: CoroutineDispatcher, context: Any?, task: Runnable) {
        try {
            dispatcher.dispatch(context as? CoroutineContext ?: EmptyCoroutineContext, task)
        } catch (e: Throwable) {
            task.run()
        }
    }
}
