/*
 * Builds log messages that append a long value to a fixed prefix, for several callers whose holder
 * objects differ by kind. The kind decides both the prefix and the cast applied to the stored
 * target, so a caller must pass a target that matches the kind. The two-argument constructor
 * always sets kind 2, which is the device-level frequency data branch.
 */
package pushbase.logging;

import functions.LogMessageSupplier;
import androidx.lifecycle.b0_2;
import app.campaigns.BrileBexClickTracker;
import app.midavik.DeviceLevelFrequencyData;
import app.storage.StorageDao;
import inapp.InAppManager;

// Supplies log messages that carry a time or id value; the target type depends on kind.
public final class TimedLogMessage implements LogMessageSupplier {

    public final int kind;
    /**
     * Appended in decimal form, and its meaning follows the kind: a sent time, an update time, a
     * fetch time, a retry delay in seconds, or a batch id.
     */
    public final long value;
    /**
     * Its runtime type must match kind: 0 InAppManager, 1 b0_2, 2 DeviceLevelFrequencyData, 3
     * BrileBexClickTracker, anything else StorageDao. A mismatch throws ClassCastException in
     * invoke().
     */
    public final Object target;

    /**
     * Kind is fixed at 2, so invoke() takes the frequency data branch and prints this object.
     */
    public TimedLogMessage(long value, DeviceLevelFrequencyData lastUpdatedData) {
        this.kind = 2;
        this.value = value;
        this.target = lastUpdatedData;
    }

    public TimedLogMessage(Object target, long value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch(kind){
            case 0: {
                ((InAppManager)this.target).getClass();
                Object message = "PushBase_10.1.0_LocalRepositoryImpl isLatestNotification() : previousSentTime: " + value;
                return message;
            }
            case 1: {
                ((b0_2)this.target).getClass();
                Object message = "CAMPAIGNS_CORE_2.2.0_LocalRepositoryImpl saveUserIdentifierUpdateTime(): " + value;
                return message;
            }
            case 2:{
                // A cast accepts null, and unlike the other branches this one makes no getClass()
                // call, so a null target prints as null instead of throwing.
                DeviceLevelFrequencyData lastUpdatedData = (DeviceLevelFrequencyData) this.target;
                Object message = "InApp_11.2.0_FrequencyCappingDataUtils storeDeviceLevelFrequencyDataOnPayloadFetch():" +
                        " templateFetchTime:" + value + " lastUpdatedData: " + lastUpdatedData;
                return message;
            }
            case 3: {
                ((BrileBexClickTracker)this.target).getClass();
                // Example: a value of 30 produces "...scheduleRetry(): scheduling retry sync after
                // 30 seconds".
                Object message = "CAMPAIGNS_CORE_2.2.0_BrileBexClickHandler scheduleRetry():" +
                        " scheduling retry sync after " + value + " seconds";
                return message;
            }
            // Any kind outside 0 to 3 expects a StorageDao target. For example, kind 7 with value
            // 12 yields the deleteBatch text ending in "batch-id: 12".
            default: {
                ((StorageDao)this.target).getClass();
                Object message = "Core_AnalyticsLocalRepositoryImpl deleteBatch() : Deleting Batch, batch-id: " + value;
                return message;
            }
        }
    }
}
