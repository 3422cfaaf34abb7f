package app.data

import logger.SdkLog

/** The SDK-wide log (no instance) for the in-app module's Java: level, throwable, message, mask of defaults. */
object Logger {
    @JvmStatic
    fun log(level: Int, throwable: Throwable?, message: () -> Any?, mask: Int) = SdkLog.print(level, throwable, message, mask)
}
