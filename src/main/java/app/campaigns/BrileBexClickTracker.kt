package app.campaigns

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import cache.InstanceCache
import app.media.SdkFacade
import app.media.printLog
import app.preferences.PreferenceStore as DataAccessor
import app.ui.util.DatabaseHelper
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.JsonArray
import json.JsonElement
import kotlinx.serialization.json.JsonPrimitive as jsonPrimitiveOf
import kotlin.random.Random
import kotlin.random.nextLong
import logging.log
import mapper.toEntity
import app.sdk.SdkComponents as SdkInstance
import state.AppState2 as AppState
import platform.executor.Job
import threads.ThreadFactories
import brilebex.BrileBexClickDebugMetaData
import brilebex.BrileBexClickMeta

/**
 * Handles tracking of universal link clicks within the SDK.
 *
 * This class is responsible for capturing click metadata, formatting it,
 * saving it into persistent storage for future syncing, and scheduling
 * sync operations through a background job executor.
 */
class BrileBexClickTracker(val sdkInstance: SdkInstance) {
    val tag = "BrileBexClickTracker"


    /**
     * trackClick creates this lazily and replaces it when it is null or shut down. release shuts
     * it down.
     */
    var retryExecutor: ScheduledExecutorService? = null

    /**
     * Extracts and returns the value of the "moeq" query parameter from the provided [Uri].
     *
     * @param data The [Uri] from which the "moeq" parameter should be extracted.
     * @return The non-blank value of the "moeq" query parameter, or `null` if the `Uri` is `null`,
     * the parameter is not present, or the value is blank.
     */
    fun extractMoeqParam(data: Uri?): String? {
        sdkInstance.logger().log { "Trying to extract moeq queryParam " }
        // A blank value is treated the same as a missing parameter.
        data?.getQueryParameter("moeq")
            ?.takeUnless { it.isBlank() }
            ?.let {
                sdkInstance.logger().log { "moeq queryParam: $it" }
                return it
            }
        sdkInstance.logger().log { "moeq queryParam not found." }
        return null
    }

    /**
     * Releases resources held by the tracker and schedules a sync of the tracked data.
     *
     * - It shuts down the internal retry executor.
     * - It schedules a batch sync in a background job.
     *
     * @param context The [Context] used to schedule the background job.
     */
    fun release(context: Context) {
        try {
            sdkInstance.logger().log { "BrileBexClickTracker: release()" }
            // The retry executor is shut down before the final sync is queued. A later trackClick
            // call creates a new one.
            retryExecutor?.shutdown()
            scheduleSync(context)
        } catch (t: Throwable) {
            sdkInstance.logger().log(1, t) { "BrileBexClickTracker: release() failed" }
        }
    }

    /**
     * Updates the debug metadata of a stored universal link click and schedules a retry sync.
     *
     * A data point that has already been counted 1000 times or more is deleted instead.
     *
     * @param context The Android [Context], required for accessing the storage.
     * @param clickMeta The stored click data point.
     * @param index The index recorded in the debug metadata.
     */
    fun trackClick(context: Context, clickMeta: BrileBexClickMeta, index: Int) {
        sdkInstance.logger().log { "Trying to store uLink click Event: ${clickMeta.id}, index: $index" }

        val repository = SdkFacade.getStorage(context, sdkInstance)
        val uLinkMetaData = clickMeta.debugMeta

        // Drop the data point once its count reaches 1000
        if ((uLinkMetaData?.retryCount ?: 0) >= 1000) {
            sdkInstance.logger()
                .log { "BrileBexClickTracker: Data point count exceeds 1000, dropping this event: ${clickMeta.id}." }
            repository.deleteClickMeta(clickMeta.id)
            return
        }

        sdkInstance.logger().log { "BrileBexClickTracker: Processing debug meta : $uLinkMetaData." }

        // Build metadata
        val currentCount = uLinkMetaData?.retryCount ?: 0
        val previousDebugData = uLinkMetaData?.retryReason
        val trackedIndices = if (uLinkMetaData != null && previousDebugData != null) {
            previousDebugData.toMutableList()
        } else {
            mutableListOf<JsonElement>()
        }

        // Keep at most five indices
        if (trackedIndices.size == 5)
            trackedIndices.removeAt(0)

        // An index already in the list is not stored twice.
        if (!trackedIndices.contains(jsonPrimitiveOf(index))) {
            trackedIndices.add(jsonPrimitiveOf(index))
        }

        val elements = ArrayList<JsonElement>()
        for (element in trackedIndices) {
            elements.add(element)
        }
        // Each tracked click raises the stored count by one. For example, a count of 4 becomes 5.
        val debugData =
            BrileBexClickDebugMetaData(currentCount + 1, JsonArray(elements))

        sdkInstance.logger()
            .log { "BrileBexClickTracker: Updated debug meta: $debugData" }

        val newClickMeta =
            BrileBexClickMeta(
                clickMeta.id,
                clickMeta.campaignInfo,
                clickMeta.clickTimestamp,
                debugData,
                clickMeta.metaData
            )

        repository.sdkInstance.logger().log { "Updating ULinkDataPoint: ${newClickMeta.id}" }
        val entity = toEntity(newClickMeta)
        val localDataSource = repository.storage
        val storageSdkInstance = localDataSource.d as SdkInstance
        // A storage failure is logged, and the method still goes on to scheduling.
        try {
            storageSdkInstance.logger().log { "Updating ULinkDataPoint with id: ${entity.id}" }
            val queryDatabase = (localDataSource.c as DataAccessor).dataAccessor
            val values = ContentValues()
            values.put("campaign_info", entity.campaignInfo)
            values.put("event_timestamp", entity.eventTimestamp)
            values.put("debug_meta", entity.debugMeta)
            values.put("meta", entity.meta)
            // The row is matched by _id, and only the four columns above are overwritten.
            val whereArgs = arrayOf(entity.id.toString())
            val adapter = queryDatabase.adapter
            try {
                (adapter.b as DatabaseHelper).writableDatabase
                    .update("ULINK_DATA_POINTS", values, "_id = ?", whereArgs)
            } catch (t: Throwable) {
                printLog(1, t) { "Failed to update ULINK_DATA_POINTS" }
            }
        } catch (t: Throwable) {
            storageSdkInstance.logger().log(1, t) { "Failed to update ULinkDataPoint" }
        }

        try {
            sdkInstance.logger().log { "Processing scheduling click-data sync task." }
            // While the app is inactive, no retry sync is scheduled, but the update above has
            // already been attempted.
            if (!AppState.isForeground) {
                sdkInstance.logger().log { "BrileBexClickTracker: App state inactive, sync not scheduled." }
                return
            }
            val executor = retryExecutor
            if (executor == null || executor.isShutdown) {
                // Create a new ScheduledExecutorService only if there is no usable one.
                retryExecutor =
                    Executors.newScheduledThreadPool(
                        1,
                        ThreadFactories.createThreadFactory("CampaignsCore-BrileBexClickRetrySync", sdkInstance)
                    ) as ScheduledExecutorService
            }
            // Generate a random delay between 3 and 5 minutes.
            val delay = try {
                // The range is inclusive, so the delay is between 180 and 300 seconds.
                Random.Default.nextLong(180L..300L)
            } catch (e: IllegalArgumentException) {
                throw NoSuchElementException(e.message)
            }
            sdkInstance.logger().log { "BrileBexClickTracker: Sync Delay: $delay" }

            // Schedule the sync task to run after the random delay.
            retryExecutor?.schedule(
                SyncRunnable(this, context, 0), delay, TimeUnit.SECONDS
            )
        } catch (t: Throwable) {
            sdkInstance.logger().log(1, t) { "BrileBexClickTracker: Failed to schedule click-data sync." }
        }
    }

    /**
     * Schedules a debounced job to sync tracked universal link click data.
     *
     * @param context The application context used to schedule the sync job.
     */
    fun scheduleSync(context: Context) {
        try {
            sdkInstance.logger()
                .log { "BrileBexClickTracker: Processing scheduleSync for debounced event." }
            sdkInstance.taskHandler
                .execute(
                    Job(
                        "TAG_CAMPAIGNS_CORE_CLICK_TRACK_SYNC",
                        true,
                        SyncRunnable(this, context, 1)
                    )
                )
        } catch (t: Throwable) {
            // Errors are logged and not thrown, so release continues past a failed scheduling.
            sdkInstance.logger().log(1, t) { "BrileBexClickTracker: scheduleSync() failed" }
        }
    }

    companion object {
        @JvmField
        val syncLock = InstanceCache(2)
    }
}
