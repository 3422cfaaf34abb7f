package dispatch

import kotlinx.coroutines.CoroutineDispatcher

/** Gives the dispatcher that a component's coroutine scope runs on. */
interface DispatcherSource {
    val dispatcher: CoroutineDispatcher
}
