/*
 * Gives each condition operator the serial name kotlinx.serialization writes and reads for it;
 * these names are camelCase, unlike the snake_case names of the other condition models, so a
 * serialized name must keep that spelling.
 */
package com.moengage.condition.evaluator.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The operators a condition can use. */
@Serializable
enum class SupportedOperator {
    @SerialName("is")
    IS,
    @SerialName("lessThan")
    LESS_THAN,
    @SerialName("greaterThan")
    GREATER_THAN,
    @SerialName("between")
    BETWEEN,
    @SerialName("in")
    IN,
    @SerialName("exists")
    EXISTS,
    @SerialName("contains")
    CONTAINS,
    /**
     * Three serial names append InTheFollowing to a plain operator's name, here to contains, and
     * likewise to startsWith and endsWith.
     */
    @SerialName("containsInTheFollowing")
    CONTAINS_IN_THE_FOLLOWING,
    @SerialName("startsWith")
    STARTS_WITH,
    @SerialName("startsWithInTheFollowing")
    STARTS_WITH_IN_THE_FOLLOWING,
    @SerialName("endsWith")
    ENDS_WITH,
    @SerialName("endsWithInTheFollowing")
    ENDS_WITH_IN_THE_FOLLOWING,
    @SerialName("inTheLast")
    IN_THE_LAST,
    @SerialName("inTheNext")
    IN_THE_NEXT,
    @SerialName("after")
    AFTER,
    @SerialName("before")
    BEFORE,
    @SerialName("on")
    ON,
    @SerialName("today")
    TODAY,
    @SerialName("empty")
    EMPTY,
}
