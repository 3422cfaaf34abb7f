/*
 * Supplies fixed log text for the crash handler, chosen by the integer code given at construction.
 * invoke() only returns a string constant, so the text is picked when invoke() is called rather
 * than when the supplier is built.
 */
package app.crash;

import functions.LogMessageSupplier;

public final class CrashExceptionLogSupplier implements LogMessageSupplier {
    public final int logType;
    public final CrashHandler handler;

    public CrashExceptionLogSupplier(CrashHandler handler, int logType) {
        this.logType = logType;
        this.handler = handler;
    }

    // Returns the log message selected by logType.
    @Override
    public final Object invoke() {
        // Cases 0, 1 and 3 return the same text, so the code passed in, not the text, tells those
        // call sites apart.
        switch (logType) {
            case 0:
                return "Core_CrashExceptionHandler processException(): ";
            case 1:
                return "Core_CrashExceptionHandler processException(): ";
            case 2:
                return "Core_CrashExceptionHandler processException(): crash tracker not enabled for instance";
            case 3:
                return "Core_CrashExceptionHandler processException(): ";
            case 4:
                return "Core_CrashExceptionHandler saveCrashLogs(): ";
            case 5:
                return "Core_CrashExceptionHandler saveCrashLogs(): logs already synced or processed";
            case 6:
                return "Core_CrashExceptionHandler saveCrashLogs(): ";
            case 7:
                return "Core_CrashExceptionHandler uncaughtException(): processing crash";
            // Any code outside 0–7, including negative values, falls through to this text.
            default:
                return "Core_CrashExceptionHandler uncaughtException(): ";
        }
    }

}
