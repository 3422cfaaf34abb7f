package app.sdkinit

import config2.DataSyncConfig
import config2.StorageEncryptionConfig
import config2.StorageSecurityConfig

/**
 * Builds the default of an init config part: 0 the data sync config (periodic and background
 * sync on, every hour), 1 the storage security config (encryption off).
 */
internal class DefaultConfigProvider(private val id: Int) : () -> Any {
    override fun invoke(): Any = when (id) {
        0 -> DataSyncConfig(true, 3600L, true)
        else -> StorageSecurityConfig(StorageEncryptionConfig(false))
    }
}
