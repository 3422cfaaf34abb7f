package logging

/** The SDK logger, [logger.Logger2], under the name these callers use. */
typealias Logger2 = logger.Logger2
