package app.batch

import com.moengage.core.internal.data.reports.ReportSyncTriggerPoint

/**
 * extras defaults to an empty map, so callers may leave it out.
 */
data class SyncMeta(
    val syncInterval: Long, // Sync interval
    val syncType: String,
    val triggerPoint: ReportSyncTriggerPoint, // Sync trigger point
    val extras: Map<String, Any> = mapOf() // Additional data
)
