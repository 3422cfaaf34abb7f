/*
 * The remote config's timeout, held as one value in milliseconds.
 */
package sdk.model

data class TimeoutConfig(
    val timeoutMillis: Long,
)
