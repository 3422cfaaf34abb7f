package migration

import android.content.Context
import app.sdk.SdkComponents
import database.DataAccessor

/** Copies a module's rows from an instance's old database ([oldQuery]) into its new one. */
interface DatabaseMigration {
    fun migrate(
        context: Context,
        sdkInstance: SdkComponents,
        encryptedSdkInstance: SdkComponents,
        oldQuery: DataAccessor,
        newQuery: DataAccessor,
    )
}
