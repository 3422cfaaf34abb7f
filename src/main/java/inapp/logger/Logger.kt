package inapp.logger

import logger.SdkLog

/** The in-app module's log with no SDK instance. */
object Logger {
    fun print(level: Int, throwable: Throwable?, message: () -> Any?) = SdkLog.print(level, throwable, message, 0)
}
