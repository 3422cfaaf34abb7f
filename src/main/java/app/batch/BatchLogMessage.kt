package app.batch

import app.storage.StorageDao

/** Log text of a batch step of the local repository: 4 deletes the batch [rowId]. */
internal class BatchLogMessage(val storage: StorageDao, val rowId: Long, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        4 -> "Core_AnalyticsLocalRepositoryImpl deleteBatch() : Deleting batch, batch-id: $rowId"
        else -> "Core_AnalyticsLocalRepositoryImpl batch $rowId"
    }
}
