/*
 * Copies campaign rows from an old database into a new one, and variant picks which tables: 0
 * copies INAPP_V3 and INAPP_STATS, 1 copies PUSH_REPOST_CAMPAIGNS and CAMPAIGNLIST, and any other
 * value copies TRIGGERED_CAMPAIGN_PATHS. Each table is read in full through oldQuery. Each row is
 * rebuilt as ContentValues and handed to newQuery.dbAdapter.h, mostly via a MarshallingHelper on
 * sdkInstance for reading and one on encryptedSdkInstance for writing. Every table has its own
 * try/catch/finally, so a failure in one is logged and the next table is still attempted. All
 * logging goes through encryptedSdkInstance's logger.
 */
package db.migrate

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import com.bumptech.glide.b_2
import contract.TableColumns
import database.DataAccessor
import db.PathMigrationLogMessage
import logging.LogLevel
import logging.log
import logging.printLog
import marshalling.MarshallingHelper
import messages.MigrationLogMessage
import migration.DatabaseMigration
import query.QueryParams
import app.sdk.SdkComponents as SdkInstance

/**
 * Implementation of [DatabaseMigration]
 *
 * Copies the rows of campaign tables from the old database into the new one.
 *
 * @property variant An integer selecting which tables are copied.
 *
 * @see DatabaseMigration
 */
class CampaignMigration(val variant: Int = 0) : DatabaseMigration {

    /**
     * The only work here is choosing one private copy routine, so all three take the same five
     * arguments; failures inside their try blocks are logged there, not rethrown to the caller.
     */
    override fun migrate(
        context: Context,
        sdkInstance: SdkInstance,
        encryptedSdkInstance: SdkInstance,
        oldQuery: DataAccessor,
        newQuery: DataAccessor,
    ) {

        // Example: variant 2, -1 or any value other than 0 and 1 falls to the else branch and
        // copies only triggered campaign paths.
        when (variant) {
            0 -> migrateInApp(
                context,
                sdkInstance,
                encryptedSdkInstance,
                oldQuery,
                newQuery
            )
            1 -> migrateFrom(context, sdkInstance, encryptedSdkInstance, oldQuery, newQuery)
            else -> migrateTriggeredCampaignPaths(context, sdkInstance, encryptedSdkInstance, oldQuery, newQuery)
        }
    }

    private fun migrateInApp(
        context: Context,
        sdkInstance: SdkInstance,
        encryptedSdkInstance: SdkInstance,
        oldQuery: DataAccessor,
        newQuery: DataAccessor,
    ) {
        // Two helpers share one context: cursorHelper, built on the old sdkInstance, turns old
        // cursor rows into objects, and newEncryptedCursorHelper, built on encryptedSdkInstance,
        // turns those objects into ContentValues for the new database.
        val cursorHelper = MarshallingHelper(context, sdkInstance, 2)
        val newEncryptedCursorHelper = MarshallingHelper(context, encryptedSdkInstance, 2)
        // Both table copies below reuse this one cursor variable, and each finally block closes
        // it.
        var cursor: Cursor? = null

        try {
            // Log codes follow one pattern per table: a start code before the query, a done code
            // after the loop and an error code in the catch, here 3, 4 and 5 for INAPP_V3.
            encryptedSdkInstance.logger.printLog(message = InAppMigrationLogMessage(this, 3))
            // No where clause is given, so every row of the old table is read, limited to the
            // columns in INAPP_V3_COLUMNS.
            cursor = oldQuery.query(
                "INAPP_V3",
                QueryParams(TableColumns.INAPP_V3_COLUMNS, null)
            )
            // A null cursor, or an empty one where moveToFirst returns false, copies nothing but
            // still reaches the done log below.
            cursor?.let { dbCopy ->
                if (dbCopy.moveToFirst()) {
                    // A do/while after moveToFirst visits each row once, the first included; each
                    // row is decoded with the old helper and re-encoded with the new one before
                    // going to h.
                    do {
                        (newQuery.dbAdapter).h(
                            "INAPP_V3",
                            newEncryptedCursorHelper.inAppCampaignToContentValues(
                                cursorHelper.inAppCampaignFromCursor(dbCopy)
                            )
                        )
                    } while (dbCopy.moveToNext())
                }
            }
            encryptedSdkInstance.logger.printLog(message = InAppMigrationLogMessage(this, 4))
        } catch (exception: Throwable) {
            // Catching Throwable means any failure, even part-way through the rows, is logged at
            // ERROR and the method goes on to INAPP_STATS; rows already passed to h are not undone
            // here.
            encryptedSdkInstance.logger.printLog(
                LogLevel.ERROR,
                exception,
                message = InAppMigrationLogMessage(this, 5)
            )
        } finally {
            // Closing in finally releases the cursor whether the copy finished, found no rows or
            // threw.
            cursor?.close()
        }

        // The reset ensures that if the next query throws before assigning, the finally below does
        // not close the already-closed INAPP_V3 cursor a second time.
        cursor = null

        try {
            encryptedSdkInstance.logger.printLog(message = InAppMigrationLogMessage(this, 0))
            // Same full-table read and per-row re-marshalling as above, for INAPP_STATS, with log
            // codes 0, 1 and 2.
            cursor = oldQuery.query(
                "INAPP_STATS",
                QueryParams(TableColumns.INAPP_STATS_COLUMNS, null)
            )
            cursor?.let { dbCopy ->
                if (dbCopy.moveToFirst()) {
                    do {
                        (newQuery.dbAdapter).h(
                            "INAPP_STATS",
                            newEncryptedCursorHelper.inAppStatsToContentValues(
                                cursorHelper.inAppStatsFromCursor(dbCopy)
                            )
                        )
                    } while (dbCopy.moveToNext())
                }
            }
            encryptedSdkInstance.logger.printLog(message = InAppMigrationLogMessage(this, 1))
        } catch (exception: Throwable) {
            encryptedSdkInstance.logger.printLog(
                LogLevel.ERROR,
                exception,
                message = InAppMigrationLogMessage(this, 2)
            )
        } finally {
            cursor?.close()
        }
    }

    private fun migrateFrom(
        context: Context,
        sdkInstance: SdkInstance,
        encryptedSdkInstance: SdkInstance,
        oldQuery: DataAccessor,
        newQuery: DataAccessor,
    ) {
        // Only a reading helper is needed: PUSH_REPOST_CAMPAIGNS values are built by hand below
        // and CAMPAIGNLIST uses the static campaignListContentValues.
        val cursorHelper = MarshallingHelper(context, sdkInstance, 4)
        var cursor: Cursor? = null

        try {
            encryptedSdkInstance.logger.log(
                message = MigrationLogMessage(
                    this,
                    0,
                )
            )
            cursor = oldQuery.query(
                "PUSH_REPOST_CAMPAIGNS",
                QueryParams(TableColumns.PUSH_REPOST_CAMPAIGNS_COLUMNS, null)
            )
            cursor?.let { dbCopy ->
                if (dbCopy.moveToFirst()) {
                    do {
                        // The helper can return null for a row; such rows are skipped and the loop
                        // moves on.
                        val oldEntry = cursorHelper.pushRepostCampaignFromCursor(dbCopy)
                        oldEntry?.let {
                            val saveValues = ContentValues().apply {
                                // An id of -1 counts as no id: _id is left out of the values, and
                                // any other id is carried over unchanged.
                                if (it.id != -1L) {
                                    put("_id", it.id)
                                }
                                // The payload goes through b_2.C with context and
                                // encryptedSdkInstance before it is stored; expiry_time and
                                // campaign_id are copied as read.
                                put(
                                    "campaign_payload",
                                    b_2.C(
                                        context,
                                        encryptedSdkInstance,
                                        it.payload
                                    )
                                )
                                put("expiry_time", it.expiryTime)
                                put(
                                    "campaign_id",
                                    it.campaignId
                                )
                            }
                            (newQuery.dbAdapter).h(
                                "PUSH_REPOST_CAMPAIGNS",
                                saveValues
                            )
                        }
                    } while (dbCopy.moveToNext())
                }
            }
            encryptedSdkInstance.logger.log(
                message = MigrationLogMessage(
                    this,
                    1,
                )
            )
        } catch (exception: Throwable) {
            encryptedSdkInstance.logger.log(
                LogLevel.ERROR,
                exception,
                message = MigrationLogMessage(
                    this,
                    2
                )
            )
        } finally {
            cursor?.close()
        }

        // Reset for the same reason as in migrateInApp, so a failing CAMPAIGNLIST query does not
        // close the earlier cursor again.
        cursor = null

        try {
            encryptedSdkInstance.logger.log(
                message = MigrationLogMessage(
                    this,
                    3,
                )
            )
            cursor = oldQuery.query(
                "CAMPAIGNLIST",
                QueryParams(TableColumns.CAMPAIGN_LIST_COLUMNS, null)
            )
            cursor?.let { dbCopy ->
                if (dbCopy.moveToFirst()) {
                    do {
                        // Columns are read by position, so indexes 1 to 4 must match the order of
                        // CAMPAIGN_LIST_COLUMNS; index 0 is never read and is not passed on.
                        val campaignPayload = dbCopy.getString(1)
                        val sentTime = dbCopy.getLong(2)
                        val campaignID = dbCopy.getString(4)
                        // Column 3 goes second, between the sent time and the payload, the same
                        // argument order CampaignStore.insertCampaign uses for this helper.
                        val values = MarshallingHelper.campaignListContentValues(
                            sentTime,
                            dbCopy.getLong(3),
                            campaignPayload,
                            campaignID
                        )
                        (newQuery.dbAdapter).h(
                            "CAMPAIGNLIST",
                            values
                        )

                    } while (dbCopy.moveToNext())
                }
            }
            encryptedSdkInstance.logger.log(
                message = MigrationLogMessage(
                    this,
                    4,
                )
            )
        } catch (exception: Throwable) {
            // A failure here logs code 5; CAMPAIGNLIST rows passed to h before it are not undone.
            encryptedSdkInstance.logger.log(
                LogLevel.ERROR,
                exception,
                message = MigrationLogMessage(
                    this,
                    5
                )
            )
        } finally {
            cursor?.close()
        }
    }

    private fun migrateTriggeredCampaignPaths(
        context: Context,
        sdkInstance: SdkInstance,
        encryptedSdkInstance: SdkInstance,
        oldQuery: DataAccessor,
        newQuery: DataAccessor,
    ) {
        // Same reader/writer helper split as in migrateInApp, here for the triggered campaign
        // paths table.
        val cursorHelper = MarshallingHelper(context, sdkInstance, 6)
        val newEncryptedCursorHelper = MarshallingHelper(context, encryptedSdkInstance, 6)
        var cursor: Cursor? = null

        try {
            encryptedSdkInstance.logger.log(message = PathMigrationLogMessage(this, 0))
            cursor = oldQuery.query(
                "TRIGGERED_CAMPAIGN_PATHS",
                QueryParams(TableColumns.TRIGGERED_CAMPAIGN_PATHS_COLUMNS, null)
            )
            cursor?.let { dbCopy ->
                if (dbCopy.moveToFirst()) {
                    do {
                        // Each path row is decoded with the old-instance helper and re-encoded
                        // with the encrypted-instance helper before it goes to h.
                        val values = newEncryptedCursorHelper.triggeredCampaignPathToContentValues(
                            cursorHelper.triggeredCampaignPathFromCursor(dbCopy)
                        )
                        (newQuery.dbAdapter).h("TRIGGERED_CAMPAIGN_PATHS", values)
                    } while (dbCopy.moveToNext())
                }
            }
            encryptedSdkInstance.logger.log(message = PathMigrationLogMessage(this, 1))
        } catch (exception: Throwable) {
            // A failure logs code 2 and the method returns normally; this variant has no other
            // table to try.
            encryptedSdkInstance.logger.log(
                LogLevel.ERROR,
                exception,
                message = PathMigrationLogMessage(this, 2)
            )
        } finally {
            cursor?.close()
        }
    }
}
