/*
 * Holds a synced crash's id, hashed trace text and sync time.
 */
package app.storage.entity

data class SyncedCrashEntity(
    val id: Int,
    val hashedTrace: String,
    val syncedTime: Long
)
