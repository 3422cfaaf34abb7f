package logging

/**
 * A function object that builds a value (most often a log message) only when it is invoked.
 * Java and Kotlin classes implement invoke(); anything taking a () -> Any? accepts them.
 */
interface LogMessageSupplier : () -> Any?
