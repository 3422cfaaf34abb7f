package logger;

import kotlin.jvm.functions.Function0;

/**
 * A function object that builds a value (a log message, a saved value) only when it is invoked.
 */
public interface LogMessageSupplier extends Function0<Object> {
}
