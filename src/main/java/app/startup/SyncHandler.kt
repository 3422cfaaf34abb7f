package app.startup

import android.content.Context
import androidx.lifecycle.b0_2
import app.exchange.ActionHandler
import app.analytics.SessionManager2
import app.network2.SuccessResponse
import app.sdk.SdkComponents
import app.sdk2.CrashReporterFactory
import app.storage.entity.SyncedCrashEntity
import app.utils.CoreUtils
import com.moengage.core.internal.data.reports.ReportSyncTriggerPoint
import com.moengage.platform.internal.network.models.RequestType
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import identity.IdentityStore
import report.Identifiers
import report.SessionInfo

/** Sends what the instance has tracked to the SDK backend (a data sync). */
object SyncHandler {
    /**
     * Sends the stored data points and crashes in one report; once the backend takes it they are
     * deleted (a synced crash is remembered by its trace's hash). Returns whether nothing is left
     * unsent.
     */
    /** [syncData] under the name the event handler starts a sync by. */
    @JvmStatic
    fun triggerSync(context: Context, sdkInstance: SdkComponents, triggerPoint: ReportSyncTriggerPoint, isForced: Boolean) =
        syncData(context, sdkInstance, triggerPoint, isForced)

    @JvmStatic
    fun syncData(context: Context, sdkInstance: SdkComponents, triggerPoint: ReportSyncTriggerPoint, isForced: Boolean): Boolean {
        val repository = CrashReporterFactory.getRepository(context, sdkInstance)
        val store = repository.storage.local
        val points = store.getDataPoints()
        val crashes = store.getCrashData()
        val session = SessionManager2.getInstance(context, sdkInstance).currentSession
        // The user's identities go with each report as the first commit's batch carries them (none when all are unset).
        val identities = repository.repositories.identity as IdentityStore
        val identifiers = Identifiers(identities.getUniqueId(), identities.getUserIdentifiers(), identities.getPreviousIdentifiers(), null, null)
            .takeUnless { it.uniqueId == null && it.userIdentifiers == null && it.previousIdentifiers == null }
        sdkInstance.logger.log { "Core_SyncHandler syncData() : $triggerPoint, ${points.size} data points, ${crashes.size} crashes" }
        // With nothing pending only a forced sync sends a report: an empty one that carries the session.
        if (points.isEmpty() && crashes.isEmpty() && !isForced) return true
        val report = JsonObject(
            mapOf(
                "viewsCount" to JsonPrimitive(points.size),
                "viewsInfo" to JsonArray(points.map { parse(it.details) }),
                "crashes" to JsonArray(crashes.map { JsonObject(mapOf("crashId" to JsonPrimitive(it.crashId), "trace" to JsonPrimitive(it.trace))) }),
                "meta" to JsonObject(
                    mapOf("trigger" to JsonPrimitive(triggerPoint.name), "forced" to JsonPrimitive(isForced)) +
                        listOfNotNull(session?.let { "session" to Json.encodeToJsonElement(SessionInfo.serializer(), SessionInfo(it.sessionId, it.startTime)) }),
                ),
            ) + listOfNotNull(identifiers?.let { "identifiers" to Json.encodeToJsonElement(Identifiers.serializer(), it) }),
        )
        val uri = CoreUtils.getBaseUriBuilder(sdkInstance).appendEncodedPath("v1/sdk/report").build()
        val builder = CoreUtils.createRequestBuilder(uri, sdkInstance, repository.storage.getRequestAuth(), null, false)
        builder.requestType = RequestType.POST
        builder.jsonBody = report
        val response = try {
            b0_2(builder.build(), sdkInstance).x()
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "Core_SyncHandler syncData() : " }
            return false
        }
        if (response !is SuccessResponse) return false
        val adapter = store.database.dbAdapter
        // Sent once: the identities they replaced are dropped as the first commit's batch drops them.
        (identities.keyValueStore as keyvalue.PreferenceStore).storage.remove("core_previous_user_identifiers")
        points.forEach { adapter.f("DATAPOINTS", ActionHandler("_id = ?", arrayOf(it.id.toString()))) }
        crashes.forEach {
            store.insertSyncedCrash(SyncedCrashEntity(-1, S8.ExceptionMapper.mapTrace(it.trace), System.currentTimeMillis()))
            adapter.f("CRASH_DATA", ActionHandler("_id = ?", arrayOf(it.id.toString())))
        }
        return true
    }

    /** Queues a [syncData] on the instance's task executor. */
    @JvmStatic
    fun scheduleSync(context: Context, sdkInstance: SdkComponents, triggerPoint: ReportSyncTriggerPoint, isForced: Boolean) {
        sdkInstance.taskHandler.execute(Runnable { syncData(context, sdkInstance, triggerPoint, isForced) })
    }

    /** Other names callers use: a sync before the user's identity changes, and one right after. */
    @JvmStatic
    fun sync(context: Context, sdkInstance: SdkComponents): Boolean =
        syncData(context, sdkInstance, ReportSyncTriggerPoint.USER_IDENTIFIER_SET_OR_UPDATE, false)

    @JvmStatic
    fun syncNow(context: Context, sdkInstance: SdkComponents, reportSyncTriggerPoint: ReportSyncTriggerPoint, isForegroundSync: Boolean): Boolean =
        syncData(context, sdkInstance, reportSyncTriggerPoint, isForegroundSync)

    private fun parse(details: String): JsonElement = try {
        Json.parseToJsonElement(details)
    } catch (e: Exception) {
        JsonPrimitive(details)
    }
}
