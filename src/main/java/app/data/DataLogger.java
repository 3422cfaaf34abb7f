package app.data;

import kotlin.jvm.functions.Function0;

import logger.Logger2;

/**
 * The SDK-wide logger from Java: level, throwable, message and the mask of arguments left at their
 * default (handed on to {@link Logger2#log}, with no instance's logger).
 */
public final class DataLogger {
    private DataLogger() {
    }

    @SuppressWarnings("unchecked")
    public static void log(int level, Throwable throwable, Function0<?> message, int mask) {
        Logger2.log(null, level, throwable, null, (Function0<Object>) message, mask);
    }
}
