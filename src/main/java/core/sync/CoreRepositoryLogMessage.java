/*
 * Returns one fixed log message text, picked by messageId, for the core repository's sync and
 * crash-data steps whenever invoke is called. The repository is only null-checked and none of its
 * data is read. Ids 0 to 9 each select their own text. Every other id, negative or above 9, falls
 * through to the saveSyncedCrashData text in the default case.
 */
package core.sync;

import functions.LogMessageSupplier;

public final class CoreRepositoryLogMessage implements LogMessageSupplier {
    /**
     * Fixed at construction, so one supplier always yields the same text; make a new instance for
     * a different message.
     */
    public final int messageId;
    public final CrashReporter repository;

    public CoreRepositoryLogMessage(CrashReporter repository, int messageId) {
        this.messageId = messageId;
        this.repository = repository;
    }

    @Override
    public final Object invoke() {
        int messageId = this.messageId;
        CrashReporter repository = this.repository;
        // Example: messageId 4 gives the syncConfig "Syncing config" text, and 3 gives the
        // syncConfig text for a disabled SDK or failed user-state check.
        switch (messageId) {
            case 0:
                {
                    // getClass() is the only use of the repository, and it throws
                    // NullPointerException when the repository is null, so a null repository makes
                    // every invoke fail whatever the id.
                    repository.getClass();
                    return "Core_CoreRepository syncReports(): ";
                }
            case 1:
                {
                    repository.getClass();
                    return "Core_CoreRepository getSyncPendingDeviceAttributeDataPoints(): ";
                }
            case 2:
                {
                    repository.getClass();
                    return "Core_CoreRepository updateSyncedDeviceDataPoints(): ";
                }
            case 3:
                {
                    repository.getClass();
                    return "Core_CoreRepository syncConfig() : SDK disabled or User state check failed.";
                }
            case 4:
                {
                    repository.getClass();
                    return "Core_CoreRepository syncConfig() : Syncing config";
                }
            case 5:
                {
                    repository.getClass();
                    return "Core_CoreRepository syncLogs() : Syncing logs.";
                }
            case 6:
                {
                    repository.getClass();
                    return "Core_CoreRepository syncLogs() : ";
                }
            case 7:
                {
                    repository.getClass();
                    return "Core_CoreRepository syncDeviceInfo() : Syncing device info";
                }
            case 8:
                {
                    repository.getClass();
                    return "Core_CoreRepository saveCrashTrace(): ";
                }
            case 9:
                {
                    repository.getClass();
                    return "Core_CoreRepository deleteSyncedCrashes(): ";
                }
            default:
                {
                    repository.getClass();
                    return "Core_CoreRepository saveSyncedCrashData(): ";
                }
        }
    }

}
