/*
 * Maps an integer type to a fixed log prefix naming an analytics repository operation. Several
 * codes share one text, and anything outside 0–28 falls to the default.
 */
package quavaza;

import app.storage.StorageDao;

import logging.LogMessageSupplier;

public final class RepositoryMessage implements LogMessageSupplier {
    public final int type;
    public final StorageDao storageDao;

    public RepositoryMessage(StorageDao storageDao, int type) {
        this.type = type;
        this.storageDao = storageDao;
    }

    @Override // logging.LogMessageSupplier
    public final Object invoke() {
        int type = this.type;
        // Codes 2–4, 6–7, 8–9 and 12 with 14 each repeat the same prefix, so a log line alone
        // cannot show which code produced it.
        switch (type) {
            case 0:
                return "Core_AnalyticsLocalRepositoryImpl deleteExpiredCachedDeviceAttributes(): ";
            case 1:
                return "Core_AnalyticsLocalRepositoryImpl getDeviceAttributeByName() : ";
            case 2:
                return "Core_AnalyticsLocalRepositoryImpl getBatchEntities() : ";
            case 3:
                return "Core_AnalyticsLocalRepositoryImpl getBatchEntities() : ";
            case 4:
                return "Core_AnalyticsLocalRepositoryImpl getBatchEntities() : ";
            case 5:
                return "Core_AnalyticsLocalRepositoryImpl updateBatch() : ";
            case 6:
                return "Core_AnalyticsLocalRepositoryImpl hasDataPoints() : ";
            case 7:
                return "Core_AnalyticsLocalRepositoryImpl hasDataPoints() : ";
            case 8:
                return "Core_AnalyticsLocalRepositoryImpl hasCustomSyncPendingDeviceAttributes(): ";
            case 9:
                return "Core_AnalyticsLocalRepositoryImpl hasCustomSyncPendingDeviceAttributes(): ";
            case 10:
                return "Core_AnalyticsLocalRepositoryImpl storeLastFailedBatchSyncData() : ";
            case 11:
                return "Core_AnalyticsLocalRepositoryImpl getUserSessionEntity(): ";
            case 12:
                return "Core_AnalyticsLocalRepositoryImpl getDataPoints() : ";
            // Codes 13 and 19 are the only ones naming an empty-cursor case. Their sibling codes
            // (12 and 14, 17 and 20) carry only the bare method prefix.
            case 13:
                return "Core_AnalyticsLocalRepositoryImpl getDataPoints() : Empty Cursor";
            case 14:
                return "Core_AnalyticsLocalRepositoryImpl getDataPoints() : ";
            case 15:
                return "Core_AnalyticsLocalRepositoryImpl updateBatchNumber() : ";
            case 16:
                return "Core_AnalyticsLocalRepositoryImpl writeBatch() : ";
            case 17:
                return "Core_AnalyticsLocalRepositoryImpl getSyncPendingDeviceAttributes(): ";
            // Code 18 marks the update branch of addOrUpdateDeviceAttribute, and code 27 marks the
            // add branch.
            case 18:
                return "Core_AnalyticsLocalRepositoryImpl addOrUpdateDeviceAttribute() : Updating device attribute";
            case 19:
                return "Core_AnalyticsLocalRepositoryImpl getSyncPendingDeviceAttributes() : Empty Cursor";
            case 20:
                return "Core_AnalyticsLocalRepositoryImpl getSyncPendingDeviceAttributes(): ";
            case 21:
                return "Core_AnalyticsLocalRepositoryImpl deleteInteractionData() : Deleting datapoints";
            case 22:
                return "Core_AnalyticsLocalRepositoryImpl deleteInteractionData() : ";
            case 23:
                return "Core_AnalyticsLocalRepositoryImpl addEvent(): ";
            case 24:
                return "Core_AnalyticsLocalRepositoryImpl getUsageMetaDataSyncVersion(): ";
            case 25:
                return "Core_AnalyticsLocalRepositoryImpl updateSyncedDeviceAttributes(): ";
            case 26:
                return "Core_AnalyticsLocalRepositoryImpl deleteAllDeviceAttributes(): ";
            case 27:
                return "Core_AnalyticsLocalRepositoryImpl addOrUpdateDeviceAttribute() : Add device attribute";
            case 28:
                return "Core_AnalyticsLocalRepositoryImpl getFeatureUsageInfo(): ";
            // Any negative value or any value of 29 and above gives the saveFeatureUsageInfo
            // prefix, the same text as FeatureUsageMessage type 0.
            default:
                return "Core_AnalyticsLocalRepositoryImpl saveFeatureUsageInfo(): ";
        }
    }
}
