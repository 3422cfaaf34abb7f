package app.logging

import logger.Logger2

/** The SDK-wide log (no instance): level, throwable, tag, message and the mask of defaults, as [Logger2.log]. */
object Logging {
    @JvmStatic
    fun log(level: Int, throwable: Throwable?, tag: Any?, message: () -> Any?, mask: Int) =
        Logger2.log(null, level, throwable, tag, message, mask)
}
