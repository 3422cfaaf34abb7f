/*
 * Two job timings in seconds: a minimum interval and a cooldown.
 */
package sdk.model

data class JobConfig(
    val minIntervalSeconds: Long,
    val cooldownSeconds: Long,
)
