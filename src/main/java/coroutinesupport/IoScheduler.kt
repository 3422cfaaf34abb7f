package coroutinesupport

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The coroutines' dispatcher for blocking I/O ([Dispatchers.IO]), under the name these callers use. */
object IoScheduler {
    val INSTANCE: CoroutineDispatcher get() = Dispatchers.IO
}
