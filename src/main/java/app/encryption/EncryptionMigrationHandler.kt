package app.encryption

import app.sdk.SdkComponents
import storage.DataAccessor

/** Moves an instance's stored data from its plain database into its encrypted one. */
interface EncryptionMigrationHandler {
    fun migrateToEncrypted(sdkInstance: SdkComponents, unencryptedDbAdapter: DataAccessor?, encryptedDbAdapter: DataAccessor?)
}
