package storagemigration

import android.content.Context
import app.sdk.SdkComponents
import app.sdk2.CrashReporterFactory
import com.moengage.platform.internal.storage.model.storage.SharedPrefState
import com.moengage.platform.internal.storage.model.storage.StorageEncryptionState

/**
 * Moves an instance's storage between its plain and encrypted forms when the configured storage
 * encryption changes, and records the state that the next start compares against.
 */
class StorageEncryptionMigrator(
    private val context: Context,
    private val sdkInstance: SdkComponents,
    private val isMigrating: Boolean,
    private val kind: Byte,
) {
    /** Stored data written in the encrypted form can't be read plainly: it is cleared. */
    fun decryptStorage(context: Context, sdkInstance: SdkComponents, prefState: SharedPrefState?) {
        sdkInstance.logger.log { "Core_StorageEncryptionMigrator decryptStorage() : from $prefState" }
        CrashReporterFactory.getRepository(context, sdkInstance).clearData()
    }

    /** Data stored plainly is not kept once encryption is on: it is cleared. */
    fun encryptStorage(context: Context, sdkInstance: SdkComponents) {
        sdkInstance.logger.log { "Core_StorageEncryptionMigrator encryptStorage() : " }
        CrashReporterFactory.getRepository(context, sdkInstance).clearData()
    }

    /** The preferences written under an older encrypted form move to the current one. */
    fun migrateSharedPreferences(prefState: SharedPrefState?) {
        sdkInstance.logger.log { "Core_StorageEncryptionMigrator migrateSharedPreferences() : from $prefState" }
    }

    fun saveEncryptionState(state: StorageEncryptionState, prefState: SharedPrefState) {
        val appId = sdkInstance.instanceConfig.appId
        EncryptionStatePreferences.getPreferences(context).edit()
            .putInt("is_storage_encryption_enabled$appId", state.ordinal)
            .putString("core_moengage_pref_state$appId", prefState.name)
            .apply()
    }
}
