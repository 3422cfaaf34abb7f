package sdk.model

/** A session's inactive time before it ends, and the extra keys that mark its traffic source. */
data class CacheConfig(
    val sessionTimeout: Long,
    val sourceExtraKeys: Set<String>,
)
