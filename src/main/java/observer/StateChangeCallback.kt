package observer

import android.content.ContentValues
import android.content.Context
import app.billing.BillingOverrideHolder
import app.sdk.SdkComponents
import database.DataAccessor
import migration.DatabaseMigration

/**
 * The campaign storage's database migration: copies the stored clicks (ULINK_DATA_POINTS) from an
 * instance's old database into its new one. [kind] tells it apart from the other modules' steps.
 */
class StateChangeCallback(val kind: Int) : DatabaseMigration {
    override fun migrate(
        context: Context,
        sdkInstance: SdkComponents,
        encryptedSdkInstance: SdkComponents,
        oldQuery: DataAccessor,
        newQuery: DataAccessor,
    ) {
        try {
            oldQuery.query("ULINK_DATA_POINTS", BillingOverrideHolder(schema.TableColumns.ULINK_DATA_POINTS, null))?.use { cursor ->
                while (cursor.moveToNext()) {
                    val values = ContentValues()
                    values.put("campaign_info", cursor.getString(1))
                    values.put("event_timestamp", cursor.getLong(2))
                    values.put("debug_meta", cursor.getString(3))
                    values.put("meta", cursor.getString(4))
                    newQuery.dbAdapter.h("ULINK_DATA_POINTS", values)
                }
            }
        } catch (t: Throwable) {
            encryptedSdkInstance.logger.log(1, t) { "CampaignsCoreStateObserver migrate() : " }
        }
    }
}
