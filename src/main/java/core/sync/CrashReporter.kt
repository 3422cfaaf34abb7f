package core.sync

import android.content.Context
import app.crash.CrashItem
import app.exchange.ActionHandler
import app.params.ParamsHolder
import app.sdk.SdkComponents
import app.startup.SyncHandler
import app.storage.entity.CrashDataEntity
import app.storage.entity.DataPointEntity
import app.storage.entity.DeviceAttributeEntity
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
    val localRepository: LocalRepository get() = repository

    /** The user attributes stored for the instance. */
    val attributeStore: Any get() = app.storage.AttributeStore(this)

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

    /** The repository's parts: its local store, its settings and the user's identities. */
    val repositories: Repositories
        get() {
            val store = repository.local.preferenceStore
            return Repositories(
                repository,
                remote.SettingsRepository(store),
                identity.IdentityStore(keyvalue.PreferenceStore(store.keyValueStore), repository.userStore),
            )
        }

    class Repositories(@JvmField val local: Any, @JvmField val settings: Any, @JvmField val identity: Any)

    private val database get() = repository.local.database.dbAdapter.database

    /** The custom device attributes not synced yet. */
    fun getDeviceAttributes(): List<DeviceAttributeEntity> =
        database.rawQuery(
            "SELECT name, value, datatype, tracked_time, sync_status FROM CUSTOM_DEVICE_ATTRIBUTES WHERE sync_status = ?",
            arrayOf("0"),
        ).use { cursor ->
            val attributes = ArrayList<DeviceAttributeEntity>()
            while (cursor.moveToNext()) {
                attributes.add(
                    DeviceAttributeEntity(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getLong(3), cursor.getInt(4)),
                )
            }
            attributes
        }

    /** Deletes the given stored data points; the count deleted, or -1 when that failed. */
    fun deleteDataPoints(dataPoints: List<*>): Long = try {
        dataPoints.filterIsInstance<DataPointEntity>().sumOf {
            database.delete("DATAPOINTS", "_id = ?", arrayOf(it.id.toString())).toLong()
        }
    } catch (t: Throwable) {
        -1L
    }

    /** Deletes the given device attributes, by name. */
    fun deleteDeviceAttributes(attributes: List<*>) {
        attributes.filterIsInstance<DeviceAttributeEntity>().forEach {
            database.delete("CUSTOM_DEVICE_ATTRIBUTES", "name = ?", arrayOf(it.attributeName))
        }
    }

    /** Keeps the number of the last batch made. */
    fun storeBatchNumber(batchNumber: Long) {
        repository.local.preferenceStore.keyValueStore.putLong("events_batch_number", batchNumber)
    }

    /** Keeps the integrations' data that went with the last batch. */
    fun storeIntegrationData(data: Map<*, *>) {
        repository.local.preferenceStore.keyValueStore.putString("core_integration_data", org.json.JSONObject(data).toString())
    }
}
