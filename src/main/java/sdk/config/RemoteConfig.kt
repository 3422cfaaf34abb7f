package sdk.config

import app.bridge.MultiHolder
import sdk.model.CacheConfig
import sdk.model.DataRetentionConfig
import sdk.model.EventConfig
import sdk.model.FeatureConfig
import sdk.model.JobConfig
import sdk.model.LogConfig
import sdk.model.StorageConfig
import sdk.model.SyncConfig
import sdk.model.TimeoutConfig
import security.EncryptionConfig

/**
 * The SDK's remote config: what the config API allows an instance. DefaultSdkConfig.build() gives
 * the defaults that hold until a config is loaded. The SDK, debugger and user state switches can be
 * flipped while the instance runs; updateLogConfig gives a copy that keeps them and the device scope's
 * sync state.
 */
data class RemoteConfig @JvmOverloads constructor(
    val isAppEnabled: Boolean,
    val moduleStatus: FeatureConfig,
    val dataTrackingConfig: SyncConfig,
    val sessionConfig: CacheConfig,
    val pushConfig: MultiHolder,
    val logConfig: LogConfig,
    val timeoutConfig: TimeoutConfig,
    val eventConfig: EventConfig,
    val storageConfig: StorageConfig,
    val configSyncIntervalMillis: Long,
    val crashConfig: DataRetentionConfig,
    val encryptionConfig: EncryptionConfig,
    val utilConfig: UtilConfig,
    val jobConfig: JobConfig,
    val sdkStatus: Status = Status(isAppEnabled),
    val debuggerConfig: Status = Status(true),
    val userStateConfig: Status = Status(false),
    val syncState: SyncState = SyncState(),
) {
    /** The tracking settings under the name the storage reads them by. */
    val tracking: SyncConfig get() = dataTrackingConfig

    fun updateLogConfig(logConfig: LogConfig): RemoteConfig = copy(logConfig = logConfig)

    class Status(@JvmField var isEnabled: Boolean)

    /** When data was last synced (epoch milliseconds; 0 before the first sync). */
    class SyncState {
        @Volatile
        var lastSyncTime = 0L
    }
}
