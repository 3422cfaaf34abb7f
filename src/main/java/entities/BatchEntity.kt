package entities

import android.content.ContentValues

/** A stored report batch: its JSON, the reasons its sends were retried (a JSON array), how often, and its row id (-1 before it is stored). */
class BatchEntity(
    @JvmField val batchData: String,
    @JvmField val retryReason: String,
    @JvmField val retryCount: Int,
    @JvmField val id: Long,
)

/** Turns entities into their database rows. */
object EntityMarshaller {
    /** The BATCH_DATA row of [entity]. */
    @JvmStatic
    fun toContentValues(entity: BatchEntity) = ContentValues().apply {
        if (entity.id != -1L) {
            put("_id", entity.id)
        }
        put("batch_data", entity.batchData)
        put("retry_reason", entity.retryReason)
        put("retry_count", entity.retryCount)
    }
}
