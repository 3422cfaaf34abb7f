package logger

/** Writes one line through the SDK-wide logger, which belongs to no instance. */
fun printLog(level: Int = Logger2.DEFAULT_LEVEL, throwable: Throwable? = null, message: () -> Any?) =
    Logger2.log(level, throwable, message)
