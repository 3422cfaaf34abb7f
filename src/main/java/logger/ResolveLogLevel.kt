package logger

/** The logger's level for [level]: 0 (no log) to 5 (verbose); values outside are clamped. */
fun resolveLogLevel(level: Int): Int = level.coerceIn(0, 5)
