/*
 * Supplies a log message about a data point. Type 0 logs an added event from its details, and any
 * other type logs the whole entity being deleted.
 */
package quavaza;

import app.storage.StorageDao;
import app.storage.entity.DataPointEntity;

import kotlinx.datetime.internal.format.l_2;

import logging.LogMessageSupplier;

public final class DataPointMessage implements LogMessageSupplier {
    public final int type;
    public final StorageDao storageDao;
    public final DataPointEntity dataPoint;

    public DataPointMessage(StorageDao storageDao, DataPointEntity dataPointEntity, int type) {
        this.type = type;
        this.storageDao = storageDao;
        this.dataPoint = dataPointEntity;
    }

    @Override // logging.LogMessageSupplier
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // The details pass through l_2.g first. String.concat throws NullPointerException
                // if that result is null.
                return "Core_AnalyticsLocalRepositoryImpl addEvent() Event \n: ".concat(l_2.g(this.dataPoint.details));
            default:
                // String concatenation uses the entity's toString, and a null dataPoint prints as
                // "null".
                return "Core_AnalyticsLocalRepositoryImpl deleteDataPoint() : Deleting data point: " + this.dataPoint;
        }
    }
}
