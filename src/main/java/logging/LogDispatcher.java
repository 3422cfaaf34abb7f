package logging;

import kotlin.jvm.functions.Function0;

import logger.Logger2;

/**
 * Writes a line to an SDK instance's logger from Java: the logger first, then level, throwable, tag,
 * message and the mask of arguments left at their default (handed on to {@link Logger2#log}).
 */
public final class LogDispatcher {
    private LogDispatcher() {
    }

    @SuppressWarnings("unchecked")
    public static void log(Logger2 sdkLogger, int level, Throwable throwable, Object tag, Function0<?> message, int mask) {
        Logger2.log(sdkLogger, level, throwable, tag, (Function0<Object>) message, mask);
    }
}
