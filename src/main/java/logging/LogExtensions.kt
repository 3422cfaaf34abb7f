package logging

import logger.Logger2

/** Writes one line through this logger; the same as [Logger2.log]. */
fun Logger2.log(level: Int = Logger2.DEFAULT_LEVEL, throwable: Throwable? = null, message: () -> Any?) =
    write(level, throwable, null, message)

/** Writes one line followed by the data that [attributes] gives; the same as [Logger2.log] with logData. */
fun Logger2.log(level: Int = Logger2.DEFAULT_LEVEL, throwable: Throwable? = null, attributes: () -> Any?, message: () -> Any?) =
    log(level, throwable, logData = attributes, message = message)
