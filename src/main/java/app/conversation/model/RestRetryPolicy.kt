/*
 * Holds retry timing and limits; the primary constructor is private, so outside code builds one
 * through the four-argument constructor, which supplies the unit.
 */
package app.conversation.model

import java.util.concurrent.TimeUnit

data class RestRetryPolicy private constructor(
    val regular: Int,
    val aggressive: Int,
    val timeUnit: TimeUnit,
    val backoffMultiplier: Int,
    val maxRetries: Int,
) {
    // The time unit is always seconds.
    constructor(regular: Int, aggressive: Int, backoffMultiplier: Int, maxRetries: Int) :
        this(regular, aggressive, TimeUnit.SECONDS, backoffMultiplier, maxRetries)
}
