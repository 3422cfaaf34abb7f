/*
 * Holds one device attribute's name, value, type, tracked time and sync status.
 */
package app.storage.entity

data class DeviceAttributeEntity(
    val attributeName: String,
    val attributeValue: String,
    val attributeDataType: String,
    val trackedTime: Long,
    val syncStatus: Int
)
