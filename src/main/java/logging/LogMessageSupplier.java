package logging;

import kotlin.jvm.functions.Function0;

/**
 * A function object that builds a value (most often a log message) only when it is invoked.
 * Classes implement invoke(); a Kotlin lambda passed to a Java method that takes one converts to it.
 */
public interface LogMessageSupplier extends Function0<Object> {
}
