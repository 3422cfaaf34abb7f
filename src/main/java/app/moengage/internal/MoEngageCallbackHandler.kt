/*
 * Gathers several callback interfaces in one class: it copies ULINK_DATA_POINTS rows between two
 * database adapters, checks whether a push Bundle came from moengage, evaluates an attribute
 * filter against a JSON array, logs profile installer results, and picks retry delays and
 * fallbacks for media load errors. Both migration overrides send their adapters into
 * migrateDataPoints, and they differ only in which adapter is the source. Most media callbacks do
 * nothing or report no data. The companion's three TaskManager helpers share one lazily created
 * TaskManager.instance, which is checked twice with a lock on the TaskManager class. startSdkInit
 * finishes at once below API 33; on API 33 and above it needs the default InstanceRegistry
 * instance to be set first.
 */
package app.moengage.internal

import app.callback.CallbackHandler
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.media3.common.C
import androidx.media3.common.ParserException
import androidx.media3.common.PlaybackException
import androidx.media3.datasource.DataSourceException
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.upstream.Loader
import app.billing.ProductMapper
import app.chunk.ChunkIterator
import app.collection.GrowableArray
import app.condition.AttributeEvaluator
import app.condition.filter.AttributeFilter
import app.condition.value.FilterValue
import app.billing.BillingOverrideHolder as QueryColumns
import app.encryption.EncryptionMigrationHandler
import app.extractor.DiscardingMediaTrack
import app.extractor.ExtractorSink
import app.extractor.MediaTrack
import app.extractor.SeekIndex
import app.lifecycle.ReleaseListener
import app.loading.LoadError
import app.loading.RetryPolicyResult
import app.logger.Logger
import app.migration.DecryptionMigrationHandler
import app.pending.ResultEmitter
import app.player.PlayerListener
import app.profile.InstallDiagnostics
import app.result.RetryFlag
import app.sdk.SdkComponents
import app.sdk2.InstanceRegistry
import storage.DataAccessor as DatabaseAdapter
import app.tasks.TaskManager
import app.types.JsonUtils
import schema.TableColumns
import app.video.FrameListener
import com.bumptech.glide.SdkInitLauncher
import com.google.android.gms.internal.play_billing.zzji
import com.moengage.condition.evaluator.internal.model.ArrayFilterType
import com.moengage.condition.evaluator.internal.model.SupportedOperator
import com.moengage.core.exceptions.SdkNotInitializedException
import condition.evaluator.ConditionLogger
import java.io.FileNotFoundException
import java.util.NoSuchElementException
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import player.SdkRegistry

/**
 * Shared callback implementation covering data point migration, push payload checks,
 * attribute condition evaluation, profile installer diagnostics and media load errors.
 */
class MoEngageCallbackHandler() : ChunkIterator, FrameListener, ProductMapper, DecryptionMigrationHandler,
    EncryptionMigrationHandler, InstallDiagnostics, ReleaseListener, PlayerListener, AttributeEvaluator,
    ExtractorSink, CallbackHandler {

    constructor(variant: Int) : this() {
        if (variant != 16) {
            GrowableArray(16)
        }
    }

    /**
     * Passes only when push_from is present and equals moengage. The literal is on the left, so a
     * null getString result gives false without throwing. Any Throwable while reading the Bundle
     * is logged at level 1 and treated as not a MoEngage push.
     */
    fun isMoEngagePush(pushPayload: Bundle): Boolean {

        return try {
            pushPayload.containsKey("push_from")
                    && "moengage" == pushPayload.getString("push_from")
        } catch (t: Throwable) {
            Logger.print(1, t) { "isMoEngagePush(): failed to read the payload" }
            false
        }
    }

    /**
     * Minimum retry count for a loadable; data type 7 gets 6 retries, everything else 3.
     */
    fun minimumRetryCount(dataType: Int): Int {
        if (dataType == 7) {
            return 6
        }
        return 3
    }

    @Throws(SdkNotInitializedException::class)
    fun startSdkInit(context: Context, isInForeground: Boolean) {
        val resultEmitter = ResultEmitter()
        // Below API 33 nothing is launched. The emitter gets success with a RetryFlag holding
        // isInForeground, and the method returns before the SDK instance check, so this path never
        // throws.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            Logger.print { "startSdkInit(): not needed below API 33" }
            resultEmitter.postSuccess(RetryFlag(isInForeground))
            return
        }

        // The missing-instance check runs only on API 33 and above. It is the only way this method
        // throws, because launcher failures further down are caught.
        if (InstanceRegistry.defaultInstance == null) {
            Logger.print { "startSdkInit(): default SDK instance is not initialized" }
            throw SdkNotInitializedException("SDK not initialized for default instance")
        }

        // Both branches build the same Bundle with flow=self and the same emitter; only the
        // launcher entry point differs. A Throwable from either launcher is logged at level 1 and
        // not rethrown.
        if (isInForeground) {
            try {
                Logger.print { "startSdkInit(): foreground flow" }
                val bundle = Bundle().apply { putString("flow", "self") }
                SdkInitLauncher.launchForeground(context, bundle, resultEmitter)
            } catch (t: Throwable) {
                Logger.print(1, t) { "startSdkInit(): foreground flow" }
            }
        } else {
            try {
                Logger.print { "startSdkInit(): background flow" }
                val bundle = Bundle().apply { putString("flow", "self") }
                SdkInitLauncher.launchBackground(context, bundle, resultEmitter)
            } catch (t: Throwable) {
                Logger.print(1, t) { "startSdkInit(): background flow" }
            }
        }

    }


    /**
     * Copies every row of ULINK_DATA_POINTS from [dbAdapter] into [targetDatabaseAdapter].
     */
    private fun migrateDataPoints(
        sdkInstance: SdkComponents,
        dbAdapter: DatabaseAdapter?,
        targetDatabaseAdapter: DatabaseAdapter?,
    ) {
        // Declared outside the try so that finally can close the cursor even when the query or an
        // insert throws.
        var cursor: Cursor? = null
        try {
            sdkInstance.logger.log {
                "migrateDataPoints: starting migration"
            }
            val query = QueryColumns(TableColumns.ULINK_DATA_POINTS, null)
            // A null dbAdapter makes the !! throw. The catch below logs it, so nothing is copied
            // and the caller sees no error.
            cursor = dbAdapter!!.query("ULINK_DATA_POINTS", query)
            // A null cursor skips the copy loop, but completion is still logged.
            cursor?.apply {
                // When moveToFirst returns false the table is empty and nothing is inserted.
                if (moveToFirst()) {
                    do {
                        // Columns are read by position. Column 0 is read but not put into the new
                        // row; columns 1 to 4 become campaign_info, event_timestamp, debug_meta
                        // and meta.
                        getInt(0)
                        val campaignInfo: String = getString(1)
                        val eventTimestamp = getLong(2)
                        val debugMeta: String = getString(3)
                        val meta: String = getString(4)
                        val values = ContentValues()
                        values.put("campaign_info", campaignInfo)
                        values.put("event_timestamp", eventTimestamp)
                        values.put("debug_meta", debugMeta)
                        values.put("meta", meta)
                        // Each row is inserted with its own call. If one insert throws, the rows
                        // already inserted stay in the target and the remaining rows are skipped.
                        targetDatabaseAdapter!!.database.insert("ULINK_DATA_POINTS", values)
                    } while (moveToNext())
                }
            }
            sdkInstance.logger.log {
                "migrateDataPoints: migration completed"
            }
        } catch (t: Throwable) {
            // Any error is logged at level 1 and not rethrown, so both migration overrides return
            // normally whether all, some or none of the rows were copied.
            sdkInstance.logger.log(1, t) { "migrateDataPoints: error migrating data points" }
        } finally {
            cursor?.close()
        }
    }

    override fun endTracks() = Unit

    override fun seekIndex(seekIndex: SeekIndex) = Unit

    /**
     * Always reports no further chunk, so a caller that follows the iterator contract never
     * reaches the time getters below.
     */
    override fun next(): Boolean = false

    /**
     * Throws because there is never a current chunk to time.
     */
    override fun chunkStartTime(): Long {
        throw NoSuchElementException()
    }

    override fun chunkEndTime(): Long {
        throw NoSuchElementException()
    }

    override fun onFirstFrameRendered() = Unit

    /**
     * Casts the argument to zzji. A null argument or an argument of any other type makes the cast
     * throw.
     */
    override fun apply(result: Any?): Any? {
        return (result as zzji).zzM()
    }

    /**
     * Each call returns a fresh DiscardingMediaTrack for any id and type; nothing is stored.
     */
    override fun track(id: Int, type: Int): MediaTrack = DiscardingMediaTrack()

    /**
     * Matches the attribute array [attributeValue] against the filter value of [campaignAttributeFilter].
     *
     * Without a filter value or case sensitivity only EXISTS passes. An empty attribute array or an
     * unsupported operator fails. ANY_OF passes on the first matching element, ALL_OF fails on the
     * first element that does not match.
     */
    override fun evaluate(
        campaignAttributeFilter: AttributeFilter,
        attributeValue: JsonElement,
    ): Boolean {

        val operator = campaignAttributeFilter.operator
        val caseSensitive = campaignAttributeFilter.caseSensitive
        ConditionLogger.log { "evaluate(): attribute value: $attributeValue" }
        val filterValue = campaignAttributeFilter.value
        if (filterValue == null || caseSensitive == null) {
            ConditionLogger.log { "evaluate(): filter value is null" }
            return operator == SupportedOperator.EXISTS
        }

        // When ignoreArrayFilterType is set the type is forced to ANY_OF, and a null
        // arrayFilterType also falls back to ANY_OF. ALL_OF therefore needs the flag to be false
        // and the type to be set explicitly.
        val effectiveArrayFilterType =
            if (!campaignAttributeFilter.ignoreArrayFilterType) campaignAttributeFilter.arrayFilterType ?: ArrayFilterType.ANY_OF else ArrayFilterType.ANY_OF

        // attributeValue must be a JSON array of primitives. jsonArray and jsonPrimitive throw
        // IllegalArgumentException otherwise, and this method does not catch it.
        val analyticsValues: List<FilterValue> = attributeValue.jsonArray.map {
            FilterValue(it.jsonPrimitive.content, caseSensitive)
        }
        if (analyticsValues.isEmpty()) {
            ConditionLogger.log { "evaluate(): attribute array is empty" }
            return false
        }

        // Operators are matched by their declaration position in SupportedOperator
        val conditionCheck: (String) -> Boolean
        // Ordinals 0, 6, 8 and 10 read a single primitive filter value, while ordinal 4 reads a
        // filter array whose elements must all be primitives. Every expected value goes through
        // JsonUtils.applyCase with the same caseSensitive flag that is used for the attribute
        // values.
        when (operator.ordinal) {
            0 -> {
                val expected = JsonUtils.applyCase(filterValue.jsonPrimitive.content, caseSensitive)
                conditionCheck = { it == expected }
            }
            4 -> {
                val expectedValues = filterValue.jsonArray.map {
                    JsonUtils.applyCase(it.jsonPrimitive.content, caseSensitive)
                }
                conditionCheck = { expectedValues.contains(it) }
            }
            6 -> {
                val expected = JsonUtils.applyCase(filterValue.jsonPrimitive.content, caseSensitive)
                // contains, endsWith and startsWith are called with ignoreCase false, so any case
                // handling comes only from applyCase and normalized().
                conditionCheck = { it.contains(expected, false) }
            }
            8 -> {
                val expected = JsonUtils.applyCase(filterValue.jsonPrimitive.content, caseSensitive)
                conditionCheck = { it.endsWith(expected, false) }
            }
            10 -> {
                val expected = JsonUtils.applyCase(filterValue.jsonPrimitive.content, caseSensitive)
                conditionCheck = { it.startsWith(expected, false) }
            }
            else -> {
                ConditionLogger.log { "evaluate(): unsupported operator: $operator" }
                return false
            }
        }

        // Example with ordinal 0, expected red and values [blue, red], assuming normalized()
        // leaves them unchanged: under ANY_OF, blue fails and red returns true. Under ALL_OF the
        // same input returns false at blue.
        for (value in analyticsValues) {
            val conditionPassed = conditionCheck(value.normalized())

            when (effectiveArrayFilterType) {
                ArrayFilterType.ANY_OF -> {
                    if (conditionPassed) return true
                }

                ArrayFilterType.ALL_OF -> {
                    // Fail fast on the first failure
                    if (!conditionPassed) return false
                }
            }
        }

        // Reaching this line means no early return happened. Under ANY_OF nothing matched, so the
        // result is false; under ALL_OF every element passed, so the result is true.
        return effectiveArrayFilterType == ArrayFilterType.ALL_OF
    }

    /**
     * Copies from the unencrypted adapter into the encrypted one and logs through the given
     * instance.
     */
    override fun migrateToEncrypted(
        sdkInstance: SdkComponents,
        unencryptedDbAdapter: DatabaseAdapter?,
        encryptedDbAdapter: DatabaseAdapter?,
    ) = migrateDataPoints(sdkInstance, unencryptedDbAdapter, encryptedDbAdapter)

    /**
     * Runs the reverse direction: the encrypted adapter is the source, the unencrypted adapter is
     * the target, and logging goes through encryptedSdkInstance.
     */
    override fun migrateFromEncrypted(
        context: Context,
        unencryptedSdkInstance: SdkComponents?,
        encryptedSdkInstance: SdkComponents,
        unencryptedDbAdapter: DatabaseAdapter?,
        encryptedDbAdapter: DatabaseAdapter?,
    ) = migrateDataPoints(encryptedSdkInstance, encryptedDbAdapter, unencryptedDbAdapter)

    override fun onReleased() = Unit

    /**
     * Maps each known code to its name. Any other code, including 9, yields an empty message that
     * is still logged at debug level.
     */
    override fun onInstallResult(code: Int, data: Any?) {
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6, 7 and 8 carry the failure as data
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message)
            return
        }
        // For codes 6, 7 and 8, data is cast to Throwable?. Null logs without a stack trace, and a
        // non-null value of another type makes the cast throw.
        Log.e("ProfileInstaller", message, data as Throwable?)
    }

    override fun onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    companion object {

        @JvmField
        var instance: MoEngageCallbackHandler? = null

        @Volatile
        @JvmField
        var sharedInstance: MoEngageCallbackHandler? = null

        /**
         * Picks a fallback for HTTP 403, 404, 410, 416, 500 and 503 responses: type 1 for five minutes
         * when available, otherwise type 2 for one minute. Any other error gets no fallback.
         */
        @JvmStatic
        fun resolveFallbackPolicy(
            registry: SdkRegistry,
            loadError: LoadError,
        ): RetryPolicyResult? {
            // A null exception or one that is not an InvalidResponseCodeException gives a null
            // code. A null code matches none of the listed statuses, so the result is null.
            val httpCode = (loadError.exception as? HttpDataSource.InvalidResponseCodeException)?.responseCode
            return when {
                httpCode == 403 || httpCode == 404 || httpCode == 410 || httpCode == 416
                        || httpCode == 500 || httpCode == 503 -> when {
                    // Type 1 is checked before type 2. The durations are in milliseconds:
                    // 5*60*1000 is 300000 and 60*1000 is 60000.
                    registry.isFallbackAvailable(1) ->
                        RetryPolicyResult(1, 5 * 60 * 1000L)
                    registry.isFallbackAvailable(2) ->
                        RetryPolicyResult(2, 60 * 1000L)
                    else -> null
                }

                else -> null
            }
        }

        /**
         * Retry delay in milliseconds: (errorCount - 1) seconds, capped at 5 seconds.
         * Returns [C.TIME_UNSET] for errors that must not be retried.
         */
        @JvmStatic
        fun computeRetryDelay(loadError: LoadError): Long {
            val t: Throwable? = loadError.exception

            // DO NOT retry.
            if (t is ParserException
                || t is FileNotFoundException
                || t is HttpDataSource.CleartextNotPermittedException
                || t is Loader.UnexpectedLoaderException
            ) {
                return C.TIME_UNSET
            }

            // Walk the cause chain because the DataSourceException may be nested inside
            // another exception.
            var cause: Throwable? = t
            // The walk starts at t itself, so a DataSourceException at the top level is checked as
            // well as nested ones.
            while (cause != null) {
                if (cause is DataSourceException
                    && cause.reason == PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE
                ) {
                    return C.TIME_UNSET
                }
                cause = cause.cause
            }

            // DO RETRY.
            return minOf((loadError.errorCount - 1) * 1000, 5000).toLong()
        }

        @JvmStatic
        fun initSelfFlow(context: Context) {
            // The read outside the lock is the fast path. Inside the lock the field is read again,
            // so a thread that waited uses the instance another thread stored instead of creating
            // a second one.
            val taskManager = TaskManager.instance ?: synchronized(TaskManager::class.java) {
                (TaskManager.instance ?: TaskManager()).also { TaskManager.instance = it }
            }
            taskManager.runWithExtras(context, mapOf("flow" to "self"))
        }

        @JvmStatic
        fun initDefaultFlow(context: Context) {
            // Uses the same lazy lookup as initSelfFlow, but this call runs the manager without
            // the flow extras.
            val taskManager = TaskManager.instance ?: synchronized(TaskManager::class.java) {
                (TaskManager.instance ?: TaskManager()).also { TaskManager.instance = it }
            }
            taskManager.run(context)
        }

        @JvmStatic
        fun dispatchWithCallback(context: Context, requestCode: Int) {
            val resultEmitter = ResultEmitter()
            val taskManager = TaskManager.instance ?: synchronized(TaskManager::class.java) {
                (TaskManager.instance ?: TaskManager()).also { TaskManager.instance = it }
            }

            // Each call creates a new ResultEmitter and hands it to the manager together with
            // requestCode. This method keeps no reference to the emitter.
            taskManager.runWithCallback(context, requestCode, resultEmitter)
        }
    }
}
