package app.logging

/** Turns a stored or remote log level into the logger's level (0 none to 5 verbose). */
object LogLevelConverter {
    @JvmStatic
    fun fromLevel(level: Int): Int = logger.resolveLogLevel(level)
}
