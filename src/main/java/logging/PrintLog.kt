package logging

import logger.Logger2

/** Writes one line through this logger; the same as [Logger2.print]. */
fun Logger2.printLog(level: Int = Logger2.DEFAULT_LEVEL, throwable: Throwable? = null, message: () -> Any?) =
    write(level, throwable, null, message)
