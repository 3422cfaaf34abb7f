package app.sdk

import com.moengage.core.internal.model.DataTypes
import com.moengage.core.model.data.UserAttributeLevel

/** A user attribute to track: its name, value, the value's data type and its level. */
data class UserAttribute(
    val name: String,
    val value: Any,
    val dataType: DataTypes,
    val attributeLevel: UserAttributeLevel? = null,
)
