package logging

/** The SDK-wide logger, which belongs to no instance, under the name these callers use. */
object DataLogger {
    fun log(level: Int = logger.Logger2.DEFAULT_LEVEL, throwable: Throwable? = null, message: () -> Any?) =
        logger.Logger2.log(level, throwable, message)
}
