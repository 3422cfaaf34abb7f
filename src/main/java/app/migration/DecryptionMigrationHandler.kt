package app.migration

import android.content.Context
import app.sdk.SdkComponents
import storage.DataAccessor

/** Moves an instance's stored data from its encrypted database back into a plain one. */
interface DecryptionMigrationHandler {
    fun migrateFromEncrypted(
        context: Context,
        unencryptedSdkInstance: SdkComponents?,
        encryptedSdkInstance: SdkComponents,
        unencryptedDbAdapter: DataAccessor?,
        encryptedDbAdapter: DataAccessor?,
    )
}
