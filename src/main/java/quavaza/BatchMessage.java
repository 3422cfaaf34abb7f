/*
 * Supplies one of two log messages about a stored batch. Type 0 gives the updateBatch text and any
 * other value gives the writeBatch text, each with the batch's time as its id.
 */
package quavaza;

import app.storage.StorageDao;
import app.storage.entity.RetryEntity;

import logging.LogMessageSupplier;

public final class BatchMessage implements LogMessageSupplier {
    public final int type;
    public final StorageDao storageDao;
    public final RetryEntity batch;

    public BatchMessage(StorageDao storageDao, RetryEntity retryEntity, int type) {
        this.type = type;
        this.storageDao = storageDao;
        this.batch = retryEntity;
    }

    @Override // logging.LogMessageSupplier
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // The string is built when invoke runs, so it shows batch.time at logging time
                // rather than at construction.
                return "Core_AnalyticsLocalRepositoryImpl updateBatch() : Updating batch, batch-id: " + this.batch.time;
            default:
                return "Core_AnalyticsLocalRepositoryImpl writeBatch() : Batch-id: " + this.batch.time;
        }
    }
}
