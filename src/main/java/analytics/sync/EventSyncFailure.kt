/*
 * Describes one failed event-sync attempt: the trigger that started the sync, the request failure,
 * whether a retry will follow and at which attempt, and the batch concerned. Equality and hashing
 * compare every constructor value plus the fixed eventType in the same order, so equal failures
 * always hash alike and can serve as set members or map keys.
 */
package analytics.sync

import com.moengage.analytics.MoEEventSyncTriggerType
import com.moengage.core.model.sdkevent.MoESdkEventType
import failure.RequestFailure

class EventSyncFailure(
    val syncType: MoEEventSyncTriggerType,
    val error: RequestFailure,
    val willRetry: Boolean,
    val retryAttempt: Int,
    val batchId: String,
) {

    /**
     * The same constant for every instance, so it takes part in equals and hashCode but never
     * tells two failures apart.
     */
    val eventType = MoESdkEventType.EVENT_SYNC

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventSyncFailure) return false
        if (eventType != other.eventType) return false
        if (syncType != other.syncType) return false
        if (error != other.error) return false
        if (willRetry != other.willRetry) return false
        if (retryAttempt != other.retryAttempt) return false
        if (batchId != other.batchId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = eventType.hashCode()
        result = 31 * result + syncType.hashCode()
        result = 31 * result + error.hashCode()
        result = 31 * result + willRetry.hashCode()
        result = 31 * result + retryAttempt.hashCode()
        result = 31 * result + batchId.hashCode()
        return result
    }

    /**
     * Prints each value that equals compares, under the label MoESdkEventSyncFailure.
     */
    override fun toString(): String =
        "MoESdkEventSyncFailure(eventType=$eventType, syncType=$syncType, error=$error, willRetry=$willRetry, " +
            "retryAttempt=$retryAttempt, batchId=$batchId)"
}
