package logging

/** The SDK logger, [logger.Logger2], under the name these callers use. */
typealias LogHelper = logger.Logger2
