package logger

/** The SDK-wide log, with no instance: level, throwable, message and the mask of defaults. */
object SdkLog {
    @JvmStatic
    fun print(level: Int, throwable: Throwable?, message: () -> Any?, mask: Int) =
        Logger2.log(level, throwable, null, message, mask)
}
