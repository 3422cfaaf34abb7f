package app.storage2

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.sdk.SdkComponents
import app.sdk.StoredAttribute
import app.storage.entity.CrashDataEntity
import app.storage.entity.DataPointEntity
import core.db.schema.SchemaCreateLogSupplier
import core.db.schema.SchemaUpgradeLogSupplier

/**
 * An SDK instance's context and instance ([context], [sdkInstance]) as its storage parts use them:
 * it creates and upgrades the instance's database schema and turns its rows into entities and back.
 */
class DatabaseSchemaHandler(@JvmField val context: Context, @JvmField val sdkInstance: SdkComponents) {
    /** [kind] tells the handler's users apart (in-app, push, triggers); every one is the same handler. */
    constructor(context: Context, sdkInstance: SdkComponents, kind: Int) : this(context, sdkInstance)

    /** Creates every table of the current schema. */
    fun onCreate(db: SQLiteDatabase) {
        try {
            sdkInstance.logger.log(message = SchemaCreateLogSupplier(this, 8))
            // Tables are created in the order TABLES lists them, since mapOf keeps insertion
            // order.
            for ((table, columns) in TABLES) db.execSQL(createStatement(table, columns))
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t, message = SchemaCreateLogSupplier(this, 19))
            // The same throwable is rethrown after logging, so the caller still sees the failure
            // instead of a partial schema passing as created.
            throw t
        }
    }

    /**
     * Brings a database of [oldVersion] to the current schema: tables it lacks are created and
     * columns that later versions added to a table are added, keeping every stored row.
     */
    fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Equal versions, or a downgrade such as 27 to 26, only log and leave the schema
        // untouched. oldVersion plays no other part, because the upgrade below compares live
        // columns with TABLES rather than running per-version steps.
        if (newVersion <= oldVersion) {
            sdkInstance.logger.log(message = SchemaUpgradeLogSupplier(this, 18))
            return
        }
        try {
            for ((table, columns) in TABLES) {
                // IF NOT EXISTS leaves a present table as it is and creates an absent one with
                // every current column, so the column check below then finds nothing to add for
                // it.
                db.execSQL(createStatement(table, columns, ifMissing = true))
                val present = existingColumns(db, table)
                for ((column, type) in columns) {
                    // A missing column is appended with its declared type, e.g. "ALTER TABLE
                    // BATCH_DATA ADD COLUMN retry_count INTEGER DEFAULT 0", and SQLite gives
                    // existing rows that default, while columns without a default read as null in
                    // old rows. Appended columns land after all present ones, so a column listed
                    // mid-table in TABLES sits at a different position in an upgraded database
                    // than in a new one.
                    if (column !in present) db.execSQL("ALTER TABLE $table ADD COLUMN $column $type")
                }
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t, message = SchemaUpgradeLogSupplier(this, 28))
            // Rethrown after logging, as in onCreate.
            throw t
        }
    }

    private fun existingColumns(db: SQLiteDatabase, table: String): Set<String> =
        db.rawQuery("PRAGMA table_info($table)", null).use { cursor ->
            buildSet { while (cursor.moveToNext()) add(cursor.getString(cursor.getColumnIndexOrThrow("name"))) }
        }

    /**
     * Positions follow DATAPOINTS as created: 0 _id, 1 gtime, 2 details, so the cursor must select
     * every column in that order.
     */
    fun dataPointFromCursor(cursor: Cursor) = DataPointEntity(cursor.getLong(0), cursor.getLong(1), cursor.getString(2))

    fun dataPointToContentValues(dataPoint: DataPointEntity) = ContentValues().apply {
        // An id of -1 leaves _id out, so an insert lets AUTOINCREMENT pick the next id; any other
        // id is written as given.
        if (dataPoint.id != -1L) put("_id", dataPoint.id)
        put("gtime", dataPoint.time)
        put("details", dataPoint.details)
    }

    /**
     * Column 0, _id, is skipped; 1 and 2 are attribute_name and attribute_value in USERATTRIBUTES
     * order.
     */
    fun attributeFromCursor(cursor: Cursor) = StoredAttribute(cursor.getString(1), cursor.getString(2))

    fun attributeToContentValues(attribute: StoredAttribute) = ContentValues().apply {
        put("attribute_name", attribute.name)
        put("attribute_value", attribute.value)
    }

    /**
     * Reads CRASH_DATA positions 0 _id, 1 trace, 2 crash_time, 3 crash_id; the id is read as an
     * Int, matching the -1 check in the writer below.
     */
    fun crashDataFromCursor(cursor: Cursor) =
        CrashDataEntity(cursor.getInt(0), cursor.getString(1), cursor.getLong(2), cursor.getString(3))

    fun crashDataToContentValues(crashData: CrashDataEntity) = ContentValues().apply {
        if (crashData.id != -1) put("_id", crashData.id)
        put("trace", crashData.trace)
        put("crash_time", crashData.time)
        put("crash_id", crashData.crashId)
    }

    /** A row of [table] as read, with every column. */
    private fun rowFromCursor(cursor: Cursor) = ContentValues().apply {
        // Each column is put under its own name with a type chosen from the stored value. A NULL
        // value matches no branch, so that column is left out of the result rather than put as
        // null.
        for (i in 0 until cursor.columnCount) {
            when (cursor.getType(i)) {
                Cursor.FIELD_TYPE_INTEGER -> put(cursor.getColumnName(i), cursor.getLong(i))
                Cursor.FIELD_TYPE_FLOAT -> put(cursor.getColumnName(i), cursor.getDouble(i))
                Cursor.FIELD_TYPE_BLOB -> put(cursor.getColumnName(i), cursor.getBlob(i))
                Cursor.FIELD_TYPE_STRING -> put(cursor.getColumnName(i), cursor.getString(i))
            }
        }
    }

    /** [row] to write, its [payloadColumn] stored as this instance stores values. */
    private fun rowToContentValues(row: ContentValues, payloadColumn: String) = ContentValues(row).apply {
        // Works on a copy, so the caller's row stays as it was. Only a string payload is replaced
        // by the converted value; when the payload column is absent or null, the row is written
        // unchanged.
        getAsString(payloadColumn)?.let { put(payloadColumn, com.bumptech.glide.b_2.C(context, sdkInstance, it)) }
    }

    fun inAppCampaignFromCursor(cursor: Cursor) = rowFromCursor(cursor)

    /**
     * Only campaign_meta is converted; every other column passes through as given.
     */
    fun inAppCampaignToContentValues(row: ContentValues) = rowToContentValues(row, "campaign_meta")

    fun inAppStatsFromCursor(cursor: Cursor) = rowFromCursor(cursor)

    fun inAppStatsToContentValues(row: ContentValues) = rowToContentValues(row, "payload")

    fun triggeredCampaignPathFromCursor(cursor: Cursor) = rowFromCursor(cursor)

    fun triggeredCampaignPathToContentValues(row: ContentValues) = rowToContentValues(row, "trigger_campaign_path")

    /** A stored triggered campaign, read from a row of every TRIGGERED_CAMPAIGN_PATHS column. */
    fun readRow(cursor: Cursor) = app.record.CampaignRecord(
        cursor.getString(1),
        org.json.JSONObject(cursor.getString(2)),
        cursor.getLong(3),
        cursor.getLong(4),
        cursor.getString(5),
        cursor.getLong(6),
        cursor.getString(7),
    )

    /** The trigger path in the cursor's first row, or null when it has none. */
    fun readJson(cursor: Cursor?): org.json.JSONObject? =
        if (cursor != null && cursor.moveToFirst()) org.json.JSONObject(cursor.getString(0)) else null

    /**
     * No _id is put, so each insert gets a new id. The trigger path is stored as JSON text, which
     * readRow parses back from column 2.
     */
    fun toContentValues(record: app.record.CampaignRecord) = ContentValues().apply {
        put("campaign_id", record.campaignId)
        put("trigger_campaign_path", record.triggerPath.toString())
        put("primary_event_time", record.primaryEventTime)
        put("campaign_expiry_time", record.expiryTime)
        put("module", record.module)
        put("allowed_duration", record.allowedDuration)
        put("last_performed_primary_event", record.lastPerformedPrimaryEvent)
    }

    /** A push campaign kept to be shown again, or null when its row can't be read. */
    fun pushRepostCampaignFromCursor(cursor: Cursor): RepostCampaign? = try {
        // Positions follow PUSH_REPOST_CAMPAIGNS: 0 _id, 1 campaign_payload, 2 expiry_time, 3
        // campaign_id.
        RepostCampaign(cursor.getLong(0), cursor.getString(1), cursor.getLong(2), cursor.getString(3))
    } catch (t: Throwable) {
        // Any failure while reading the row is logged and gives null, so a caller going through
        // many rows can skip an unreadable one instead of stopping.
        sdkInstance.logger.log(1, t, message = pushbase.logging.MarshallingLogMessage(this, 1))
        null
    }

    class RepostCampaign(val id: Long, val payload: String, val expiryTime: Long, val campaignId: String)

    companion object {
        const val VERSION = 27

        /** A row of the push campaign list. */
        @JvmStatic
        fun campaignListContentValues(sentTime: Long, ttl: Long, payload: String, campaignId: String?) = ContentValues().apply {
            // Neither _id nor notification_id is set, so the insert gets a new id and leaves
            // notification_id null; a null campaignId is stored as NULL.
            put("campaign_payload", payload)
            put("sent_time", sentTime)
            put("ttl", ttl)
            put("campaign_id", campaignId)
        }

        /** The push inbox row of a received push: its extras as JSON, when it came, when it expires, its tag and campaign. */
        @JvmStatic
        fun messageEntityFromPayload(payload: payload.NotificationPayload) = ContentValues().apply {
            val extras = org.json.JSONObject()
            for (key in payload.payload.keySet()) {
                // JSONObject.wrap turns collections, arrays and maps into JSON types. A value it
                // can't wrap comes back null, and putting null removes the key, so such extras are
                // left out of msg.
                extras.put(key, org.json.JSONObject.wrap(payload.payload.get(key)))
            }
            put("msg", extras.toString())
            put("gtime", payload.receivedTime)
            // A new message starts unclicked.
            put("msgclicked", 0)
            put("msgttl", payload.inboxExpiry)
            put("msg_tag", payload.tag)
            put("campaign_id", payload.campaignId)
        }

        /**
         * createStatement puts this first in every table, which is why every positional reader
         * finds _id at 0.
         */
        private const val ID = "_id INTEGER PRIMARY KEY AUTOINCREMENT"

        /** The current schema: each table's columns besides _id, with their types. */
        private val TABLES: Map<String, List<Pair<String, String>>> = mapOf(
            "DATAPOINTS" to listOf("gtime" to "INTEGER", "details" to "TEXT"),
            "USERATTRIBUTES" to listOf("attribute_name" to "TEXT", "attribute_value" to "TEXT"),
            "BATCH_DATA" to listOf("batch_data" to "TEXT", "retry_count" to "INTEGER DEFAULT 0", "retry_reason" to "TEXT"),
            "CRASH_DATA" to listOf("trace" to "TEXT", "crash_time" to "INTEGER", "crash_id" to "TEXT"),
            "SYNCED_CRASHES" to listOf("trace" to "TEXT", "synced_time" to "INTEGER"),
            "CUSTOM_DEVICE_ATTRIBUTES" to listOf(
                "name" to "TEXT", "value" to "TEXT", "datatype" to "TEXT", "tracked_time" to "INTEGER",
                "sync_status" to "INTEGER DEFAULT 0",
            ),
            "ATTRIBUTE_CACHE" to listOf(
                "name" to "TEXT", "value" to "TEXT", "last_tracked_time" to "INTEGER", "datatype" to "TEXT",
                "attribute_level" to "INTEGER DEFAULT 0",
            ),
            "KEY_VALUE_STORE" to listOf("key" to "TEXT", "value" to "TEXT", "timestamp" to "INTEGER"),
            "INAPP_V3" to app.storage.schema.TableColumns.INAPP_V3_COLUMNS.drop(1).map {
                // The shared column list is used without its first entry, and only these four
                // names become INTEGER; e.g. priority becomes INTEGER and any other name becomes
                // TEXT.
                it to if (it in setOf("priority", "last_updated_time", "deletion_time", "last_received_time")) "INTEGER" else "TEXT"
            },
            "INAPP_STATS" to listOf("timestamp" to "INTEGER", "request_id" to "TEXT", "payload" to "TEXT", "version" to "INTEGER DEFAULT 0"),
            "PUSH_REPOST_CAMPAIGNS" to listOf("campaign_payload" to "TEXT", "expiry_time" to "INTEGER", "campaign_id" to "TEXT"),
            "CAMPAIGNLIST" to listOf(
                "campaign_payload" to "TEXT", "sent_time" to "INTEGER", "ttl" to "INTEGER", "campaign_id" to "TEXT",
                "notification_id" to "INTEGER",
            ),
            "MESSAGES" to listOf(
                "msg" to "TEXT", "gtime" to "INTEGER", "msgclicked" to "INTEGER DEFAULT 0", "msgttl" to "INTEGER",
                "msg_tag" to "TEXT", "campaign_id" to "TEXT",
            ),
            "TRIGGERED_CAMPAIGN_PATHS" to listOf(
                "campaign_id" to "TEXT", "trigger_campaign_path" to "TEXT", "primary_event_time" to "INTEGER",
                "campaign_expiry_time" to "INTEGER", "module" to "TEXT", "allowed_duration" to "INTEGER",
                "last_performed_primary_event" to "TEXT",
            ),
            "ULINK_DATA_POINTS" to listOf(
                "campaign_info" to "TEXT", "event_timestamp" to "INTEGER", "debug_meta" to "TEXT", "meta" to "TEXT",
            ),
        )

        /**
         * For example, SYNCED_CRASHES gives "CREATE TABLE SYNCED_CRASHES (_id INTEGER PRIMARY KEY
         * AUTOINCREMENT, trace TEXT, synced_time INTEGER)"; ifMissing inserts IF NOT EXISTS after
         * TABLE for onUpgrade.
         */
        private fun createStatement(table: String, columns: List<Pair<String, String>>, ifMissing: Boolean = false) =
            "CREATE TABLE ${if (ifMissing) "IF NOT EXISTS " else ""}$table ($ID, " +
                columns.joinToString(", ") { (name, type) -> "$name $type" } + ")"
    }
}
