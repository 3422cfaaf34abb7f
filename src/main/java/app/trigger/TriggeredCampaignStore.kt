/*
 * Reads and writes rows of the TRIGGERED_CAMPAIGN_PATHS table, where each row holds one campaign's
 * trigger path and timing. Rows are selected by module or by campaign_id. loadCampaigns and
 * saveCampaign convert between CampaignPathInfo and CampaignRecord, using TaggedHolder for the
 * JSON path, and delegate to the row-level query, insert and update methods. saveCampaign relies
 * on hasCampaign to choose between update and insert. Each database call sits in a try block that
 * logs the Throwable and yields an empty list, null, false or nothing, and every cursor is closed
 * in a finally block.
 */
package app.trigger

import android.content.ContentValues
import android.database.Cursor
import androidx.lifecycle.b0_2
import app.action.ActionHandler
import app.billing.BillingOverrideHolder
import trigger.CampaignPathInfo
import dispatch.DispatchedAction
import app.json.JsonObject
import app.logging.log
import adid.TaggedHolder
import app.prefs.PreferenceStore
import app.record.CampaignRecord
import app.schema.TableColumns
import app.sdk.SdkComponents
import app.startup.CampaignListLog
import app.storage2.DatabaseSchemaHandler
import app.trigger.evaluator.ScheduleLog
import app.ui.util.DatabaseAction
import app.ui.util.DatabaseHelper
import com.moengage.trigger.evaluator.internal.models.CampaignModule
import db.CampaignRecordLog
import db.ModuleLog
import db.StorageErrorLog
import db.TriggerPathLog
import logger.printLog
import org.json.JSONObject

/**
 * Data Access Layer responsible for handling persistence and retrieval of triggered campaigns.
 */
class TriggeredCampaignStore(
    val sdkInstance: SdkComponents,
    val storage: b0_2,
) {
    /**
     * Returns every full row whose module column equals module.toString(), each converted by
     * readRow. A null or empty cursor, or any failure inside the try, yields an empty list.
     */
    fun loadForModule(module: CampaignModule): List<CampaignRecord> {
        val storage = storage
        // These casts and the first log call run before the try, so a failure here reaches the
        // caller instead of being caught.
        val sdk = storage.c as SdkComponents
        sdk.logger.log(message = ModuleLog(storage, module, 0))
        var cursor: Cursor? = null
        return try {
            cursor = (storage.b as PreferenceStore).queryDatabase.query(
                table = "TRIGGERED_CAMPAIGN_PATHS",
                queryParams = BillingOverrideHolder(
                    columnNames = TableColumns.ALL_COLUMNS,
                    selection = ActionHandler(19, "module = ? ", arrayOf(module.toString())),
                ),
            )
            val schemaHandler = storage.d as DatabaseSchemaHandler
            // moveToFirst must succeed before the do-while, because the loop reads a row before
            // advancing; without this check readRow would run on an empty cursor.
            cursor?.takeIf { it.moveToFirst() }?.let { c ->
                buildList {
                    do {
                        add(schemaHandler.readRow(c))
                    } while (c.moveToNext())
                }
            } ?: emptyList()
        } catch (t: Throwable) {
            sdk.logger.log(1, t, message = StorageErrorLog(storage, 1))
            emptyList()
        } finally {
            cursor?.close()
        }
    }

    /**
     * Removes all rows for the module. Errors from the delete itself are logged through printLog,
     * while errors in obtaining the database are logged to the SDK logger.
     */
    fun deleteForModule(module: CampaignModule) {
        val storage = storage
        val sdk = storage.c as SdkComponents
        try {
            sdk.logger.log(message = ModuleLog(storage, module, 1))
            val queryDatabase = (storage.b as PreferenceStore).queryDatabase
            val whereArgs = arrayOf(module.toString())
            val adapter = queryDatabase.adapter
            try {
                (adapter.b as DatabaseHelper).writableDatabase.delete(
                    "TRIGGERED_CAMPAIGN_PATHS",
                    "module = ? ",
                    whereArgs,
                )
            } catch (t: Throwable) {
                printLog(1, t, message = DatabaseAction(adapter, 4))
            }
        } catch (t: Throwable) {
            sdk.logger.log(1, t, message = StorageErrorLog(storage, 5))
        }
    }

    /**
     * Turns stored records into CampaignPathInfo by parsing each triggerPath into filter nodes
     * and, when present, the last primary event from JSON. A parse failure on any one record
     * discards the whole list and returns an empty one, because the catch wraps the entire map.
     */
    fun loadCampaigns(module: CampaignModule): List<CampaignPathInfo> {
        return try {
            sdkInstance.logger.log(message = DispatchedAction(26, this, module))

            val records = loadForModule(module)
            val parser = TaggedHolder(sdkInstance)
            records
                .map { record ->
                    val nodes = parser.parseFilterNodes(record.triggerPath)
                    CampaignPathInfo(
                        campaignModule = module,
                        campaignId = record.campaignId,
                        campaignExpiryTime = record.expiryTime,
                        campaignPath = nodes,
                        primaryEventTime = record.primaryEventTime,
                        allowedDurationForSecondaryCondition = record.allowedDuration,
                        lastPerformedPrimaryEvent = record.lastPerformedPrimaryEvent?.let { eventFromJson(it) },
                    )
                }
                .also { campaigns ->
                    sdkInstance.logger.log(message = CampaignListLog(this, campaigns, 3))
                }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t, message = StoreErrorLog(this, 1))
            emptyList()
        }
    }

    /**
     * The query projects only campaign_id, so column 0 is that id.
     */
    fun loadCampaignIds(module: CampaignModule): List<String> {
        val storage = storage
        var cursor: Cursor? = null
        return try {
            cursor = (storage.b as PreferenceStore).queryDatabase.query(
                table = "TRIGGERED_CAMPAIGN_PATHS",
                queryParams = BillingOverrideHolder(
                    columnNames = arrayOf("campaign_id"),
                    selection = ActionHandler(19, "module = ? ", arrayOf(module.toString())),
                ),
            )
            cursor?.takeIf { it.moveToFirst() }?.let { currentCursor ->
                buildList {
                    do {
                        // The explicit String type adds a null check, so a null id throws, is
                        // caught below and empties the whole result.
                        val campaignId: String = currentCursor.getString(0)
                        add(campaignId)
                    } while (currentCursor.moveToNext())
                }
            } ?: emptyList()
        } catch (t: Throwable) {
            (storage.c as SdkComponents).logger.log(1, t, message = StorageErrorLog(storage, 6))
            emptyList()
        } finally {
            cursor?.close()
        }
    }

    /**
     * Looks up the row by campaign_id alone, not by module. readJson receives the cursor exactly
     * as the query returned it, and any exception gives null.
     */
    fun loadTriggerPath(campaignId: String): JsonObject? {
        val storage = storage
        var cursor: Cursor? = null
        return try {
            cursor = (storage.b as PreferenceStore).queryDatabase.query(
                table = "TRIGGERED_CAMPAIGN_PATHS",
                queryParams = BillingOverrideHolder(
                    columnNames = arrayOf("trigger_campaign_path"),
                    selection = ActionHandler(19, "campaign_id = ?", arrayOf(campaignId)),
                ),
            )
            (storage.d as DatabaseSchemaHandler).readJson(cursor)
        } catch (t: Throwable) {
            (storage.c as SdkComponents).logger.log(1, t, message = StorageErrorLog(storage, 0))
            null
        } finally {
            cursor?.close()
        }
    }

    /**
     * Returns true when at least one row has this campaign_id. A failed query is logged and then
     * treated as not found, so it also returns false.
     */
    fun hasCampaign(campaignId: String): Boolean {
        val storage = storage
        val sdk = storage.c as SdkComponents
        sdk.logger.log(message = TriggerPathLog(storage, campaignId, 0))

        var cursor: Cursor? = null
        try {
            cursor = (storage.b as PreferenceStore).queryDatabase.query(
                table = "TRIGGERED_CAMPAIGN_PATHS",
                queryParams = BillingOverrideHolder(
                    columnNames = TableColumns.ALL_COLUMNS,
                    selection = ActionHandler(19, "campaign_id = ? ", arrayOf(campaignId)),
                ),
            )
            if (cursor != null && cursor.moveToFirst()) {
                sdk.logger.log(message = TriggerPathLog(storage, campaignId, 1))
                // Returning inside the try still runs finally, so the cursor is closed before the
                // caller sees true.
                return true
            }
        } catch (t: Throwable) {
            sdk.logger.log(1, t, message = StorageErrorLog(storage, 2))
        } finally {
            cursor?.close()
        }
        sdk.logger.log(message = TriggerPathLog(storage, campaignId, 2))
        return false
    }

    /**
     * Upserts one campaign: it serializes the path with TaggedHolder and builds a CampaignRecord
     * that stores the module as its string form. It then updates the row when hasCampaign finds
     * the id and inserts one otherwise. Since hasCampaign reports false on a query error, such an
     * error leads to an insert attempt.
     */
    fun saveCampaign(campaignPath: CampaignPathInfo) {
        try {
            sdkInstance.logger.log(message = DispatchedAction(25, this, campaignPath))

            val json: JSONObject = TaggedHolder(sdkInstance).toJson(campaignPath)
            val record = CampaignRecord(
                campaignId = campaignPath.campaignId,
                triggerPath = json,
                primaryEventTime = campaignPath.primaryEventTime,
                expiryTime = campaignPath.campaignExpiryTime,
                module = campaignPath.campaignModule.toString(),
                allowedDuration = campaignPath.allowedDurationForSecondaryCondition,
                lastPerformedPrimaryEvent = campaignPath.lastPerformedPrimaryEvent?.let { eventToJson(it) },
            )

            if (hasCampaign(record.campaignId)) {
                updateCampaign(record)
            } else {
                insertCampaign(record)
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t, message = StoreErrorLog(this, 0))
        }
    }

    /**
     * Writes a new row from toContentValues. Failures are logged and swallowed, so the caller
     * cannot tell whether the row was added.
     */
    fun insertCampaign(campaignRecord: CampaignRecord) {
        val storage = storage
        val sdk = storage.c as SdkComponents
        try {
            sdk.logger.log(message = CampaignRecordLog(storage, campaignRecord, 0))
            val queryDatabase = (storage.b as PreferenceStore).queryDatabase
            val values = (storage.d as DatabaseSchemaHandler).toContentValues(campaignRecord)
            queryDatabase.adapter.h("TRIGGERED_CAMPAIGN_PATHS", values)
        } catch (t: Throwable) {
            sdk.logger.log(1, t, message = StorageErrorLog(storage, 7))
        }
    }

    /**
     * Overwrites every column that toContentValues produces on rows matching the campaign id. If
     * no row matches, nothing changes and no error is raised.
     */
    fun updateCampaign(campaignRecord: CampaignRecord) {
        val storage = storage
        val sdk = storage.c as SdkComponents
        try {
            sdk.logger.log(message = CampaignRecordLog(storage, campaignRecord, 1))
            val queryDatabase = (storage.b as PreferenceStore).queryDatabase
            val values = (storage.d as DatabaseSchemaHandler).toContentValues(campaignRecord)
            val whereArgs = arrayOf(campaignRecord.campaignId)
            val adapter = queryDatabase.adapter
            try {
                (adapter.b as DatabaseHelper).writableDatabase.update(
                    "TRIGGERED_CAMPAIGN_PATHS",
                    values,
                    "campaign_id = ?",
                    whereArgs,
                )
            } catch (t: Throwable) {
                printLog(1, t, message = DatabaseAction(adapter, 5))
            }
        } catch (t: Throwable) {
            sdk.logger.log(1, t, message = StorageErrorLog(storage, 8))
        }
    }

    /**
     * Changes only campaign_expiry_time. For example, updateExpiry(5000, "a") sets that column to
     * 5000 on row a and leaves the path, module and event times as they were.
     */
    fun updateExpiry(dataEndTime: Long, campaignId: String) {
        val storage = storage
        val sdk = storage.c as SdkComponents
        try {
            sdk.logger.log(message = ScheduleLog(storage, campaignId, dataEndTime, 1))

            val values = ContentValues().also {
                it.put("campaign_expiry_time", dataEndTime)
            }

            val queryDatabase = (storage.b as PreferenceStore).queryDatabase
            val whereArgs = arrayOf(campaignId)
            val adapter = queryDatabase.adapter
            // The inner catch separates write failures, logged via printLog, from the outer catch,
            // which handles failures in getting the database.
            try {
                (adapter.b as DatabaseHelper).writableDatabase.update(
                    "TRIGGERED_CAMPAIGN_PATHS",
                    values,
                    "campaign_id = ?",
                    whereArgs,
                )
            } catch (t: Throwable) {
                printLog(1, t, message = DatabaseAction(adapter, 5))
            }
        } catch (t: Throwable) {
            sdk.logger.log(1, t, message = StorageErrorLog(storage, 4))
        }
    }
}
