/*
 * Fans one lazily built log message out to every SDK instance stored in the shared loggers map,
 * translating the LogLevel into the int that Logger2.b takes. The two single-argument helpers fix
 * the level and pass no throwable.
 */
package condition.evaluator;

import com.moengage.condition.evaluator.LogLevel;

import functions.LogMessageSupplier;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

import logger.Logger2;

import logging.SdkHolder;

import app.sdk.SdkComponents;

public final class ConditionLogger {
    /**
     * Shared static registry read on every log call. Each value must be an SdkHolder, because
     * log() casts it. Iteration follows insertion order, and the keys are never read here.
     */
    public static final LinkedHashMap loggers = new LinkedHashMap();

    // Forwards the message to the logger of every registered instance, mapping the level to its numeric value.
    public static void log(LogLevel logLevel, Throwable th, LogMessageSupplier logMessageSupplier) {
        // With an empty map the loop body never runs, so nothing is logged and the level is never
        // checked.
        Iterator it = loggers.entrySet().iterator();
        while (it.hasNext()) {
            SdkComponents sdkComponents = ((SdkHolder) ((Map.Entry) it.next()).getValue()).components;
            // The ordinal n is passed as n + 1, so ordinal 0 becomes 1 and ordinal 4 becomes 5.
            // The throwable may be null, and the supplier is handed over as is.
            switch (logLevel.ordinal()) {
                case 0:
                    Logger2.b(sdkComponents.getDataController(), 1, th, null, logMessageSupplier, 4);
                    break;
                case 1:
                    Logger2.b(sdkComponents.getDataController(), 2, th, null, logMessageSupplier, 4);
                    break;
                case 2:
                    Logger2.b(sdkComponents.getDataController(), 3, th, null, logMessageSupplier, 4);
                    break;
                case 3:
                    Logger2.b(sdkComponents.getDataController(), 4, th, null, logMessageSupplier, 4);
                    break;
                case 4:
                    Logger2.b(sdkComponents.getDataController(), 5, th, null, logMessageSupplier, 4);
                    break;
                // Reached only if LogLevel has a constant with ordinal 5 or more, and only while
                // at least one entry exists.
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
    }

    /** Logs at the info level, the logger's default. */
    public static void log(LogMessageSupplier logMessageSupplier) {
        log(LogLevel.INFO, null, logMessageSupplier);
    }

    public static void logVerbose(LogMessageSupplier logMessageSupplier) {
        log(LogLevel.VERBOSE, null, logMessageSupplier);
    }
}
