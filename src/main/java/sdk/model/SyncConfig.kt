package sdk.model

/** What the remote config says about tracking data and syncing it (times in the units named). */
data class SyncConfig(
    val dataSyncRetryIntervalMillis: Long,
    val periodicFlushSeconds: Long,
    val eventBatchCount: Int,
    val blackListedEvents: Set<String>,
    val flushEvents: Set<String>,
    val attributeExpirySeconds: Long,
    val blockedUniqueIdRegex: Set<String>,
    val blackListedUserAttributes: Set<String>,
    val isPeriodicFlushEnabled: Boolean,
    val whitelistedEvents: Set<String>,
    val backgroundSyncIntervalSeconds: Long,
    val maxBatchRetryCount: Int,
    val isIdentitySyncEnabled: Boolean,
    val identitySyncDelaySeconds: Long,
    val trackedIdentifiers: Set<String>,
    val blockedDeviceAttributes: Set<String>,
    val portfolioAttributeExpirySeconds: Long,
    val portfolioBlackListedAttributes: Set<String>,
)
