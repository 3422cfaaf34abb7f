package sdk.model

/** Whether crashes are tracked, and how long a synced crash is kept (it stops a repeat report). */
data class DataRetentionConfig(
    val isEnabled: Boolean,
    val syncedRetentionMillis: Long,
)
