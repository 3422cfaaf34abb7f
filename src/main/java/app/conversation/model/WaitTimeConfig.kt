package app.conversation.model

/**
 * Configuration for the wait estimate feature.
 */
data class WaitTimeConfig(
    /**
     * Whether or not estimated wait time is enabled.
     */
    val waitTimeEnabled: Boolean,

    /**
     * Whether or not estimated queue position is enabled.
     */
    val queuePositionEnabled: Boolean,

    /**
     * Whether the queue position should only ever decrease.
     */
    val onlyDecreasingQueue: Boolean,

    /**
     * Overriding value of the wait time, if any.
     */
    val waitTimeOverride: Int?,

    /**
     * Interval for polling the queue position.
     */
    val queuePollingInterval: Int
)
