package diagnostics

/** The SDK-wide logger, [logger.Logger2], under the name these callers use. */
typealias DefaultLogger = logger.Logger2
