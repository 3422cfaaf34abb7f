package core.sync

import android.content.Context
import app.crash.CrashItem
import app.exchange.ActionHandler
import app.params.ParamsHolder
import app.sdk.SdkComponents
import app.startup.SyncHandler
import app.storage.entity.CrashDataEntity
import com.moengage.core.internal.data.reports.ReportSyncTriggerPoint
import core.storage.LocalRepository
import l.ThreadFactories
import od.JsonObjectBuilder
import app.types.put
import query.QueryParams
import java.util.UUID

/**
 * An SDK instance's repository: its local stores ([storage], also [repository]) and its remote
 * side ([remoteRepository]).
 */
class CrashReporter(val remoteRepository: ParamsHolder, val repository: LocalRepository, val sdkInstance: SdkComponents) {
    val storage: LocalRepository get() = repository

    /** Whether a crash whose trace hashes to [traceHash] was synced already. */
    fun hasTrace(traceHash: String): Boolean =
        storage.local.database.query(
            "SYNCED_CRASHES", QueryParams(arrayOf("_id"), ActionHandler("trace = ?", arrayOf(traceHash)), limit = 1),
        )?.use { it.count != 0 } ?: false

    /** Stores [throwable] as a crash to send with the next sync. */
    fun storeCrash(throwable: Throwable) {
        sdkInstance.logger.log(message = CoreRepositoryLogMessage(this, 0))
        storage.local.insertCrashData(
            CrashDataEntity(-1, ThreadFactories.stackTraceString(throwable), System.currentTimeMillis(), UUID.randomUUID().toString()),
        )
    }

    /** The stored crashes that wait for a sync. */
    fun getCrashes(): List<CrashItem> = storage.local.getCrashData()

    /** Sends the stored crashes now. */
    fun handleCrashReport() {
        SyncHandler.syncData(storage.contextOrSideEffects as Context, sdkInstance, ReportSyncTriggerPoint.APP_OPEN, true)
    }

    /** The parameters every request names the user and device by. */
    fun buildDefaultParams(userId: String?, deviceId: String, sdkInstance: SdkComponents) = JsonObjectBuilder().apply {
        put("app_id", sdkInstance.instanceConfig.appId)
        put("unique_id", userId)
        put("device_id", deviceId)
        put("os", "ANDROID")
    }

    /** Deletes what the instance tracked: data points, batches, user attributes, caches and crashes. */
    fun clearData() {
        storage.clearDataPoints()
        storage.clearBatchData()
        storage.clearUserAttributes()
        storage.clearAttributeCache()
        storage.hasCrashData()
        storage.hasSyncedCrashes()
    }
}
