package logging

import logger.Logger2

/** [log] under the name some callers use. */
fun Logger2.logMessage(level: Int = Logger2.DEFAULT_LEVEL, throwable: Throwable? = null, message: () -> Any?) =
    log(level, throwable, message)
