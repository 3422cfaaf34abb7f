/*
 * One device attribute reading for serialization: name, contextually serialized value, optional
 * type and tracked time; the data type is transient and defaults to STRING.
 */
package app.models.serializers

import com.moengage.core.internal.model.DataTypes
import com.moengage.core.internal.model.data.DeviceAttributeType
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
internal data class DeviceAttributeDataPoint(
    val attributeName: String,
    val attributeValue: @Contextual Any?,
    val attributeType: DeviceAttributeType? = null,
    @Transient val attributeDataType: DataTypes = DataTypes.STRING,
    val trackedTime: Long
)
