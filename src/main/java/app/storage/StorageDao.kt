/*
 * Reads and writes the SDK's local records (data points, user attributes, custom device
 * attributes, crash data and synced crashes) through the database object held by the given
 * preference store, and keeps a few plain or JSON values in that store's key-value preferences.
 * Conversion between cursor rows, entities and ContentValues goes through one
 * DatabaseSchemaHandler built from the context and SDK instance. Most database methods catch every
 * Throwable, log it through the SDK logger and fall back to an empty list, null, false or -1, and
 * close their cursor in a finally block. Preference reads fall back to fixed defaults when a key
 * is absent.
 */
package app.storage

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import app.action.ActionHandler
import app.crash.CrashItem
import app.database.DatabaseOpenHelper
import app.debug.DebuggerConfig
import app.diagnostics.logDefault
import app.logging.LogLevelConverter
import app.logging.log
import app.prefs.PreferenceStore
import app.query.QueryParams
import app.sdk.SdkComponents
import app.sdk.StoredAttribute
import app.storage.entity.CrashDataEntity
import app.storage.entity.DataPointEntity
import app.storage.entity.SyncedCrashEntity
import app.storage.schema.TableColumns
import app.storage2.DatabaseSchemaHandler
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * Stores data points, user attributes, crash data and SDK preferences.
 */
internal class StorageDao(
    context: Context,
    private val preferences: PreferenceStore,
    val sdkInstance: SdkComponents
) {
    /** [kind] tells the repository's stores apart; each is a whole StorageDao. */
    constructor(context: Context, preferences: PreferenceStore, sdkInstance: SdkComponents, kind: Int) :
        this(context, preferences, sdkInstance)

    /**
     * Taken from the preference store's dataAccessor, so this DAO and the preferences work on the
     * same database object; every query and write below goes through it.
     */
    val database = preferences.dataAccessor
    /**
     * Built once per DAO and used by every method that turns rows into entities or entities into
     * ContentValues.
     */
    private val mapper = DatabaseSchemaHandler(context, sdkInstance)

    /** The stores under the names other readers use. */
    val dataAccessor get() = database
    /**
     * Both accessor and preferenceStore return the same preference store passed to the
     * constructor; nothing new is created on access.
     */
    val accessor get() = preferences
    val preferenceStore get() = preferences

    /**
     * Retrieves all pending data points waiting to be synced.
     */
    fun getDataPoints(): List<DataPointEntity> {
        // Declared outside the try so the finally block can close it on every path, including the
        // early empty return and a caught exception.
        var cursor: Cursor? = null
        try {
            sdkInstance.logger.log { "DataPersistenceTracker: Fetching Data Points." }
            
            // Returns at most 100 rows, oldest first by gtime ascending.
            cursor = database.query(
                "DATAPOINTS",
                QueryParams(TableColumns.dataPointColumns, null, orderBy = "gtime ASC", limit = 100)
            )

            // A null cursor and an empty result both give an empty list, the same value returned
            // after an exception, so callers cannot tell these cases apart.
            if (cursor == null || cursor.count == 0) {
                sdkInstance.logger.log { "No Data Point available" }
                return emptyList()
            }

            val results = mutableListOf<DataPointEntity>()
            // A fresh cursor sits before the first row, so moveToNext alone visits every row
            // starting with the first.
            while (cursor.moveToNext()) {
                results.add(mapper.dataPointFromCursor(cursor))
            }
            return results
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "DataPersistenceTracker: Fetching Data Points" }
        } finally {
            cursor?.close()
        }
        return emptyList()
    }

    /** insertDataPoint under the name SdkUtils uses. */
    fun insert(dataPoint: DataPointEntity): Long = insertDataPoint(dataPoint)

    /**
     * Persists a new data point.
     */
    fun insertDataPoint(dataPoint: DataPointEntity): Long {
        try {
            sdkInstance.logger.log { "StorageDao: writeDataPoint $dataPoint" }
            
            val values = mapper.dataPointToContentValues(dataPoint)
            
            // The value from dbAdapter.h is passed back unchanged; this method itself yields -1
            // only when an exception is caught.
            return database.dbAdapter.h("DATAPOINTS", values)
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "StorageDao: writeDataPoint" }
        }
        return -1L
    }

    /**
     * Commits user attributes to the database. Updates existing records if necessary.
     */
    fun saveUserAttribute(attribute: StoredAttribute) {
        val dbHelper = database.dbAdapter
        val name = attribute.name

        try {
            sdkInstance.logger.log { "DataPersistenceTracker: Updating user attribute: $attribute" }

            val values = mapper.attributeToContentValues(attribute)

            // A separate lookup by name decides the path: an existing attribute updates the row
            // whose attribute_name matches, otherwise the values go to dbHelper.h for
            // USERATTRIBUTES.
            if (getUserAttribute(name) != null) {
                sdkInstance.logger.log { "DataPersistenceTracker: saveUserAttribute: Update Attribute" }
                // A failed update is caught and logged here through logDefault rather than the SDK
                // logger, so it never reaches the outer catch.
                try {
                    (dbHelper.b as DatabaseOpenHelper).writableDatabase
                        .update("USERATTRIBUTES", values, "attribute_name =? ", arrayOf(name))
                } catch (t: Throwable) {
                    logDefault(1, t) { "DataPersistenceTracker: update failed" }
                }
            } else {
                sdkInstance.logger.log { "DataPersistenceTracker: saveUserAttribute: Save Attribute" }
                dbHelper.h("USERATTRIBUTES", values)
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "DataPersistenceTracker: saveUserAttribute" }
        }
    }

    fun getCustomAttributeCount(): Int {
        sdkInstance.logger.log { "DataPersistenceTracker: getCustomDeviceAttributeCount" }
        // Unlike the other reads, there is no try/catch here, so an exception from dbAdapter.f
        // reaches the caller.
        return database.dbAdapter.f("CUSTOM_DEVICE_ATTRIBUTES", null)
    }

    /**
     * Checks for the presence of attributes that have not been synced with the server.
     */
    fun hasUnsyncedCustomAttributes(): Boolean {
        var cursor: Cursor? = null
        try {
            sdkInstance.logger.log { "DataPersistenceTracker: getAppStatus: Checking for unsynced attributes" }
            
            // Rows whose sync_status is the string "0" count as unsynced; limit 1 is enough
            // because only whether any such row exists matters.
            cursor = database.query(
                "CUSTOM_DEVICE_ATTRIBUTES",
                QueryParams(
                    arrayOf("_id"),
                    ActionHandler(
                        whereClause = "sync_status= ? ",
                        whereArgs = arrayOf("0")
                    ),
                    limit = 1
                )
            )

            return cursor != null && cursor.count != 0
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "DataPersistenceTracker: getAppStatus" }
        } finally {
            cursor?.close()
        }
        return false
    }

    /**
     * Fetches a user attribute by its name.
     */
    fun getUserAttribute(attributeName: String): StoredAttribute? {
        var cursor: Cursor? = null
        try {
            sdkInstance.logger.log { "DataPersistenceTracker: Fetching User Attribute: $attributeName" }
            
            cursor = database.query(
                "USERATTRIBUTES",
                QueryParams(
                    TableColumns.userAttributeColumns,
                    ActionHandler(
                        whereClause = "attribute_name=?",
                        whereArgs = arrayOf(attributeName)
                    )
                )
            )

            // Only the first matching row is mapped; if several rows share the name, the rest are
            // ignored.
            return if (cursor != null && cursor.moveToFirst()) {
                mapper.attributeFromCursor(cursor)
            } else {
                null
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "DataPersistenceTracker: getUserAttribute" }
        } finally {
            cursor?.close()
        }
        return null
    }

    /**
     * Retrieves all pending crash logs for transmission.
     */
    fun getCrashData(): List<CrashItem> {
        var cursor: Cursor? = null
        try {
            sdkInstance.logger.log { "StorageDao: getCrashData." }
            
            // Returns at most 30 rows, oldest first by crash_time ascending.
            cursor = database.query(
                "CRASH_DATA",
                QueryParams(TableColumns.crashDataColumns, null, orderBy = "crash_time ASC", limit = 30)
            )

            // moveToFirst already positions on row one, so the do-while below maps it before
            // advancing; a plain while(moveToNext) here would skip that row.
            if (cursor == null || !cursor.moveToFirst()) {
                sdkInstance.logger.log { "StorageDao: getCrashData: No data found." }
                return emptyList()
            }

            val entities = mutableListOf<CrashDataEntity>()
            do {
                entities.add(mapper.crashDataFromCursor(cursor))
            } while (cursor.moveToNext())

            // Each entity is copied into a CrashItem field by field: trace, details, id and
            // crashTime.
            return entities.map { CrashItem(it.trace, it.details, it.id, it.crashTime) }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "StorageDao: getCrashData" }
        } finally {
            cursor?.close()
        }
        return emptyList()
    }

    /**
     * Persists information about crashes that have already been reported.
     */
    fun insertSyncedCrash(syncedCrash: SyncedCrashEntity): Boolean {
        val status: Long = try {
            sdkInstance.logger.log { "saveSyncedCrash" }
            
            val values = ContentValues().apply {
                // An id of -1 means no explicit id, so _id is left out of the values; any other id
                // is written as given.
                if (syncedCrash.id != -1) {
                    put("_id", syncedCrash.id)
                }
                put("trace", syncedCrash.hashedTrace)
                put("synced_time", syncedCrash.syncedTime)
            }
            database.dbAdapter.h("SYNCED_CRASHES", values)
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "saveSyncedCrash" }
            return false
        }
        // Only -1 from dbAdapter.h counts as failure; for example a result of 7 gives true, while
        // an exception returns false before this line.
        return status != -1L
    }

    /**
     * Checks if a specific crash trace is already stored.
     */
    fun hasCrashTrace(traceHash: String): Boolean {
        var cursor: Cursor? = null
        try {
            sdkInstance.logger.log { "StorageDao hasCrashTrace" }
            
            // Looks in CRASH_DATA, where insertCrashData writes, not in SYNCED_CRASHES, where
            // insertSyncedCrash writes hashed traces.
            cursor = database.query(
                "CRASH_DATA",
                QueryParams(
                    TableColumns.crashDataColumns,
                    ActionHandler(
                        whereClause = "trace = ?",
                        whereArgs = arrayOf(traceHash)
                    )
                )
            )

            return cursor != null && cursor.count != 0
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "StorageDao: hasCrashTrace" }
        } finally {
            cursor?.close()
        }
        return false
    }

    /**
     * Saves a new crash trace to the database.
     */
    fun insertCrashData(crashData: CrashDataEntity): Boolean {
        val rowId = try {
            sdkInstance.logger.log { "saveCrashData" }
            
            val values = mapper.crashDataToContentValues(crashData)
            database.dbAdapter.h("CRASH_DATA", values)
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "saveCrashData" }
            return false
        }
        // Same convention as insertSyncedCrash: a result of -1 or a caught exception gives false,
        // anything else true.
        return rowId != -1L
    }

    /**
     * Checks if SDK logging is enabled.
     */
    fun areLogsEnabled(): Boolean = preferences.keyValueStore.getBoolean("enable_logs", false)

    /**
     * Retrieves the stored feature usage map.
     */
    fun getFeatureUsage(): Map<String, String> {
        sdkInstance.logger.log { "DataPersistenceTracker: getFeatureUsage()." }
        // A missing key, JSON that fails to decode, or values that are not all strings all end in
        // an empty map.
        return runCatching {
            preferences.keyValueStore.getString("core_feature_usage", null)?.let {
                Json.decodeFromString(
                    MapSerializer(String.serializer(), String.serializer()),
                    it
                )
            } ?: emptyMap()
        }.getOrDefault(emptyMap())
    }

    /**
     * Loads the current debug logging configuration from preferences.
     */
    fun getDebuggerLogConfig(): DebuggerConfig {
        val storedConfigString = preferences.keyValueStore.getString("core_debugger_log_config", null)
        return if (storedConfigString != null) {
            // This decode is not wrapped, unlike getFeatureUsage, so a stored string that does not
            // decode as DebuggerConfig throws to the caller.
            Json.decodeFromString(DebuggerConfig.serializer(), storedConfigString)
        } else {
            // Default when nothing is stored: the level from LogLevelConverter.fromLevel(3),
            // expiryTime -1 and console logs off; this default is not written back.
            val initialLevel = LogLevelConverter.fromLevel(3)
            DebuggerConfig(
                level = initialLevel,
                expiryTime = -1L,
                areConsoleLogsEnabled = false
            )
        }
    }

    /**
     * Serializes and saves the debug logging configuration.
     */
    fun saveDebuggerLogConfig(config: DebuggerConfig) {
        // Replaces the whole stored config under the key getDebuggerLogConfig reads, so the next
        // read returns this config instead of the default.
        val serialized = Json.encodeToString(DebuggerConfig.serializer(), config)
        preferences.keyValueStore.putString("core_debugger_log_config", serialized)
    }

    /**
     * Returns the current version of usage metadata stored on the local device.
     */
    fun getUsageMetaDataSyncVersion(): Int {
        sdkInstance.logger.log { "DataPersistenceTracker: getStoredUsageMetaDataSyncVersion" }
        // -1 is returned when no sync version has been stored.
        return preferences.keyValueStore.getInt("core_usage_meta_data_sync_version", -1)
    }
}
