package globallog

/** The SDK-wide logger, [logger.Logger2], under the name these callers use. */
typealias GlobalLogger = logger.Logger2
