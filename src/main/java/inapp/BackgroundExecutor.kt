package inapp

import kotlinx.coroutines.CoroutineDispatcher

/** A task executor of background work, with the coroutine dispatcher its work runs on. */
class BackgroundExecutor(val dispatcher: CoroutineDispatcher)
