package Hc

/**
 * A function object that builds a value (most often a log message) only when it is invoked,
 * like [LogMessageSupplier].
 */
interface a_2 : () -> Any?
