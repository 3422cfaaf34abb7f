/*
 * Gives each data type the serial name kotlinx.serialization writes and reads for it: lower case,
 * with the two array types prefixed by array_.
 */
package com.moengage.condition.evaluator.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The data type of a condition attribute. */
@Serializable
enum class SupportedDataType {
    @SerialName("string")
    STRING,
    @SerialName("double")
    DOUBLE,
    @SerialName("bool")
    BOOL,
    @SerialName("datetime")
    DATETIME,
    @SerialName("array_string")
    ARRAY_STRING,
    @SerialName("array_double")
    ARRAY_DOUBLE,
}
