package app.data

import logger.SdkLog

/** The SDK-wide log for Java callers: level, throwable, message and the mask of defaults ([SdkLog.print]). */
object LogHelper {
    @JvmStatic
    fun print(level: Int, throwable: Throwable?, message: () -> Any?, mask: Int) = SdkLog.print(level, throwable, message, mask)
}
