/*
 * Supplies fixed log text for the crash log sync handler, chosen by the integer code given at
 * construction. invoke() only returns a string constant picked by a switch on that code.
 */
package app.crash;

import functions.LogMessageSupplier;

public final class CrashSyncLogSupplier implements LogMessageSupplier {
    public final int logType;
    public final CrashLogSync syncHandler;

    public CrashSyncLogSupplier(CrashLogSync syncHandler, int logType) {
        this.logType = logType;
        this.syncHandler = syncHandler;
    }

    // Returns the log message selected by logType.
    @Override
    public final Object invoke() {
        // Cases 0 and 1 return identical text, and so do case 2 and the default, so the same
        // message can come from different codes.
        switch (logType) {
            case 0:
                return "Core_CrashSyncHandler syncPendingCrashLogsAsync(): ";
            case 1:
                return "Core_CrashSyncHandler syncPendingCrashLogsAsync(): ";
            case 2:
                return "Core_CrashSyncHandler syncPendingCrashLogs(): ";
            case 3:
                return "Core_CrashSyncHandler syncPendingCrashLogs(): Crash tracker not enabled";
            case 4:
                return "Core_CrashSyncHandler syncPendingCrashLogs(): no remaining crashes to sync";
            case 5:
                return "Core_CrashSyncHandler syncPendingCrashLogs(): failed to sync log";
            // Any code outside 0–5 ends up here, e.g. 6 or -1.
            default:
                return "Core_CrashSyncHandler syncPendingCrashLogs(): ";
        }
    }

}
