package logger

/** The SDK logger, [logger.Logger2], under the name these callers use. */
typealias Logger = logger.Logger2
