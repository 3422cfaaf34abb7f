package logger

/** The SDK logger, [logger.Logger2], under the name these callers use. */
typealias Logger = logger.Logger2

/**
 * Writes [message] through [logger] at [level] with [throwable]; [mask] marks the arguments left
 * at their default, as in [Logger2]'s static forms.
 */
fun log(logger: Logger2?, level: Int, throwable: Throwable?, message: () -> Any?, mask: Int) =
    Logger2.log(logger, level, throwable, message, mask)
