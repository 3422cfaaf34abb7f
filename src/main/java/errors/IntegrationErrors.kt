package errors

import debugmode.DebugMode
import executors.DebugExecutor
import logger.Logger2
import runtime.ThrowingRunnable

/** An integration mistake: thrown on the main thread in debug mode, logged otherwise. */
object IntegrationErrors {
    @JvmStatic
    fun raise(throwable: Throwable) {
        if (DebugMode.enabled) {
            DebugExecutor.getExecutor().execute(ThrowingRunnable(throwable, 7))
        } else {
            Logger2.log(1, throwable) { "Core_IntegrationErrors raise() : ${throwable.message}" }
        }
    }
}
