/*
 * Formats the inputs of the isServerSyncRequired() decision: the sync interval, the last sync time
 * and the current time.
 */
package app.inapp.log2;

import functions.LogMessageSupplier;

public final class SyncRequiredLogMessage implements LogMessageSupplier {
    /**
     * The three numbers are fixed when the supplier is constructed, unlike the manager fields read
     * in MetaSyncLogMessage.
     */
    public final long syncIntervalSeconds;
    public final long lastSyncTime;
    public final long currentTime;
    public final MetaSyncManager manager;

    public SyncRequiredLogMessage(MetaSyncManager manager, long syncIntervalSeconds, long lastSyncTime, long currentTime) {
        this.manager = manager;
        this.syncIntervalSeconds = syncIntervalSeconds;
        this.lastSyncTime = lastSyncTime;
        this.currentTime = currentTime;
    }

    @Override
    public Object invoke() {
        // For example, values 3600, 1000 and 5000 print as "...: 3600 in seconds, lastSyncTime:
        // 1000 , currentTime: 5000", with a space before the second comma.
        return "InApp_11.2.0_MetaSyncManager isServerSyncRequired(): " + syncIntervalSeconds + " in seconds, lastSyncTime: " + lastSyncTime + " , currentTime: " + currentTime;
    }
}
