package com.moengage.condition.evaluator.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** How a date value of a condition is given: relative to now or absolute. */
@Serializable
enum class DateValueType {
    @SerialName("relative_past")
    RELATIVE_PAST,
    @SerialName("relative_future")
    RELATIVE_FUTURE,
    @SerialName("absolute")
    ABSOLUTE,
}
