package logger

import logger.Logger2

/** Writes one line through this logger; the same as [Logger2.log]. */
fun Logger2.log(level: Int = Logger2.DEFAULT_LEVEL, throwable: Throwable? = null, message: () -> Any?) =
    write(level, throwable, null, message)
