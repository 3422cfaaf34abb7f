package parser

import kotlinx.datetime.internal.format.r_2

/** Takes minLength..maxLength digits as an unsigned number into the field that [setter] names. */
data class UnsignedIntConsumer(
    val minLength: Int,
    val maxLength: Int,
    val setter: r_2,
    val name: String,
    val multiplyByMinus1: Boolean,
)
