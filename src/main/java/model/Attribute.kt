package model

import com.moengage.core.model.data.UserAttributeLevel

/** A user attribute: its name, value and the level it is kept at. */
data class Attribute(
    val name: String,
    val value: Any,
    val attributeLevel: UserAttributeLevel,
)
