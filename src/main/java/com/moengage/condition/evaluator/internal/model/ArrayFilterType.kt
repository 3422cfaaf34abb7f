package com.moengage.condition.evaluator.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** How a condition matches the values of an array. */
@Serializable
enum class ArrayFilterType {
    @SerialName("any_of")
    ANY_OF,
    @SerialName("all_of")
    ALL_OF,
}
