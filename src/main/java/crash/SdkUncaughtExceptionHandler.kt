package crash

import android.content.Context
import logger.Logger2

/**
 * Logs an uncaught exception for the SDK, then hands it to the handler that was installed before,
 * so the app's own crash handling still runs.
 */
class SdkUncaughtExceptionHandler(
    private val context: Context,
    private val previous: Thread.UncaughtExceptionHandler?,
) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        try {
            Logger2.log(1, throwable) { "Core_SdkUncaughtExceptionHandler uncaughtException() : ${context.packageName}" }
        } finally {
            previous?.uncaughtException(thread, throwable)
        }
    }
}
