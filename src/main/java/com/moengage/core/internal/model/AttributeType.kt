package com.moengage.core.internal.model

import kotlinx.serialization.Serializable

/** The kind of a user attribute, which decides how it is tracked. */
@Serializable
enum class AttributeType {
    GENERAL,
    TIMESTAMP,
    LOCATION,
    DEVICE
}
