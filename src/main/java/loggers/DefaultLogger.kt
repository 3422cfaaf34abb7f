package loggers

import logger.Logger2

private val defaultLogger = Logger2()

/** The logger of the code that runs outside any SDK instance. */
fun defaultLogger(): Logger2 = defaultLogger
