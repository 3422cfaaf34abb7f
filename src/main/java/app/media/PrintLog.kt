package app.media

import logger.Logger2

/** Writes one line through the SDK-wide logger. */
fun printLog(level: Int = Logger2.DEFAULT_LEVEL, throwable: Throwable? = null, message: () -> Any?) =
    Logger2.log(level, throwable, message)
