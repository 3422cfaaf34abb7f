package logging

/** Log levels as the logger takes them (see logger.Logger2): 1 is an error. */
object LogLevel {
    const val ERROR = 1
}
