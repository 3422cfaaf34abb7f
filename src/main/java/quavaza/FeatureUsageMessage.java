/*
 * Maps an integer type to a fixed log prefix for one of several analytics repository operations.
 * Type 0 selects the first case, and any value outside 0–5, negatives included, falls through to
 * the default prefix.
 */
package quavaza;

import app.storage.StorageDao;

import logging.LogMessageSupplier;

public final class FeatureUsageMessage implements LogMessageSupplier {
    public final int type;
    public final StorageDao storageDao;

    public FeatureUsageMessage(StorageDao storageDao, int type) {
        this.type = type;
        this.storageDao = storageDao;
    }

    @Override // logging.LogMessageSupplier
    public final Object invoke() {
        int type = this.type;
        // The prefixes carry no details, so callers presumably append their own.
        switch (type) {
            case 0:
                return "Core_AnalyticsLocalRepositoryImpl saveFeatureUsageInfo(): ";
            case 1:
                return "Core_AnalyticsLocalRepositoryImpl storeUserSession(): ";
            case 2:
                return "Core_AnalyticsLocalRepositoryImpl addOrUpdateDeviceAttribute() : ";
            case 3:
                return "Core_AnalyticsLocalRepositoryImpl deleteBatch() : ";
            // Types 4 and 5 produce identical text, so a log line cannot tell them apart.
            case 4:
                return "Core_AnalyticsLocalRepositoryImpl getPendingBatchCount() : ";
            case 5:
                return "Core_AnalyticsLocalRepositoryImpl getPendingBatchCount() : ";
            default:
                return "Core_AnalyticsLocalRepositoryImpl deletedLastFailedBatchSyncData() : ";
        }
    }
}
