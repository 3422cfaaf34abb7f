/*
 * Holds one user attribute: its name, text value, type name, level and last tracked time.
 */
package app.storage.entity

import com.moengage.core.model.data.UserAttributeLevel

data class AttributeEntity(
    val name: String,
    @JvmField val value: String,
    val lastTrackedTime: Long,
    val dataType: String,
    val attributeLevel: UserAttributeLevel
)
