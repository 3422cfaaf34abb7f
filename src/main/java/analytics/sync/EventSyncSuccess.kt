/*
 * Describes one successful event-sync: the trigger that started it, how many events were sent and
 * the batch id. equals and hashCode cover the same four values in the same order, which keeps
 * equal objects with equal hashes.
 */
package analytics.sync

import com.moengage.analytics.MoEEventSyncTriggerType
import com.moengage.core.model.sdkevent.MoESdkEventType

class EventSyncSuccess(
    val syncType: MoEEventSyncTriggerType,
    val eventCount: Int,
    val batchId: String,
) {

    /**
     * Constant for every instance; it is compared and hashed but never distinguishes two
     * successes.
     */
    val eventType = MoESdkEventType.EVENT_SYNC

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventSyncSuccess) return false
        if (eventType != other.eventType) return false
        if (syncType != other.syncType) return false
        if (eventCount != other.eventCount) return false
        if (batchId != other.batchId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = eventType.hashCode()
        result = 31 * result + syncType.hashCode()
        result = 31 * result + eventCount.hashCode()
        result = 31 * result + batchId.hashCode()
        return result
    }

    override fun toString(): String =
        "MoESdkEventSyncSuccess(eventType=$eventType, syncType=$syncType, eventCount=$eventCount, batchId=$batchId)"
}
