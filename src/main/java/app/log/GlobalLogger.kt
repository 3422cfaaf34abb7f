package app.log

/** The SDK-wide logger, under the name these callers use. */
typealias GlobalLogger = logger.Logger2
