/*
 * Holds one stored data point with its id, time and details text.
 */
package app.storage.entity

data class DataPointEntity(
    val id: Long,
    val time: Long,
    @JvmField val details: String,
)
