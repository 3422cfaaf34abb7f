package logger

/** Log levels as the logger takes them, under the name these callers use (see logging.LogLevel). */
typealias LogLevel = logging.LogLevel
