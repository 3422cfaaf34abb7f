package Hc;

import kotlin.jvm.functions.Function0;

/**
 * A function object that builds a value (most often a log message) only when it is invoked, like
 * LogMessageSupplier.
 */
public interface a_2 extends Function0<Object> {
}
