package app.reports

import analytics.TrafficSource
import analytics.UserSession
import android.content.Context
import app.analytics.SessionManager2
import app.holder.TaggedHolder
import app.network2.SuccessResponse
import app.query.QueryParams
import app.sdk.SdkComponents
import app.sdk2.CrashReporterFactory
import cache.InstanceCache
import com.moengage.core.internal.data.reports.ReportSyncTriggerPoint
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject

/**
 * The instance's reports: [prepareReports] has the batch builder (a kind 20 [TaggedHolder]) turn the
 * stored data points and device attributes into BATCH_DATA rows, and [syncReports] sends those rows
 * to the SDK backend, oldest first.
 */
object InboxController {
    /** One batch builder per instance, so that its lock serialises the instance's batching. */
    private val builders = InstanceCache(20)

    /** Batches what is stored, with the current session; with [forceBatch] an empty batch is made when nothing is. */
    @JvmStatic
    @JvmOverloads
    fun prepareReports(context: Context, sdkInstance: SdkComponents, forceBatch: Boolean = false) {
        val session = SessionManager2.getInstance(context, sdkInstance).currentSession?.let { session ->
            val source = session.campaignAttributes?.let {
                TrafficSource(it.source, it.medium, it.campaign, it.id, it.content, it.term, it.url, it.payload)
            }
            UserSession(session.sessionId, session.startTime, source)
        }
        builder(sdkInstance).createAndSaveBatches(context, session, forceBatch)
    }

    private fun builder(sdkInstance: SdkComponents) =
        builders.getOrCreate(sdkInstance.instanceConfig.instanceId) { TaggedHolder(sdkInstance, 20) } as TaggedHolder

    /**
     * Sends each stored batch and deletes it once the backend takes it; at the first refusal the
     * rest stay for the next sync. Returns whether no batch is left unsent. One instance's syncs run
     * one at a time (on its batch builder), so that no batch is sent twice.
     */
    @JvmStatic
    fun syncReports(context: Context, sdkInstance: SdkComponents, triggerPoint: ReportSyncTriggerPoint): Boolean = synchronized(builder(sdkInstance)) {
        val repository = CrashReporterFactory.getRepository(context, sdkInstance)
        val local = repository.repository
        val batches = ArrayList<Pair<Long, String>>()
        local.dbAdapter.query("BATCH_DATA", QueryParams(arrayOf("_id", "batch_data"), null, orderBy = "_id ASC"))?.use {
            while (it.moveToNext()) batches.add(it.getLong(0) to it.getString(1))
        }
        sdkInstance.logger.log { "Core_ReportsHandler syncReports() : $triggerPoint, ${batches.size} batches" }
        for ((id, payload) in batches) {
            if (repository.send("v1/sdk/report", Json.parseToJsonElement(payload).jsonObject) !is SuccessResponse) return@synchronized false
            local.deleteBatch(id)
        }
        true
    }
}
