package com.moengage.core.model.data

import kotlinx.serialization.Serializable

/** Scope a user attribute is tracked at. */
@Serializable
enum class UserAttributeLevel {
    PROJECT,
    PORTFOLIO
}
