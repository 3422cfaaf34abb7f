package core.sync

import android.content.Context
import app.crash.CrashItem
import app.exchange.ActionHandler
import app.params.ParamsHolder
import app.sdk.SdkComponents
import androidx.lifecycle.b0_2
import app.network2.SuccessResponse
import app.storage.entity.SyncedCrashEntity
import app.utils.CoreUtils
import app.utils.DataUtils
import android.os.Build
import com.moengage.platform.internal.network.models.RequestType
import app.config2.ConfigMeta
import app.config2.ConfigPayload
import app.config2.ConfigPayloadSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.JsonPrimitive
import S8.ExceptionMapper
import app.storage.entity.CrashDataEntity
import app.storage.entity.DataPointEntity
import app.storage.entity.DeviceAttributeEntity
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
        sdkInstance.logger.log(message = CoreRepositoryLogMessage(this, 8))
        storage.local.insertCrashData(
            CrashDataEntity(-1, ThreadFactories.stackTraceString(throwable), System.currentTimeMillis(), UUID.randomUUID().toString()),
        )
    }

    /** The stored crashes that wait for a sync. */
    fun getCrashes(): List<CrashItem> = storage.local.getCrashData()

    /** Sends the stored crashes now (the instance's crash log sync). */
    fun handleCrashReport() {
        h3.AppState.getCrashLogSync(storage.contextOrSideEffects as Context, sdkInstance).syncCrashLog()
    }

    /** POSTs [body] to the SDK backend's [path] as the instance's request; the answer, or null when none came. */
    fun send(path: String, body: JsonObject): Any? {
        val uri = CoreUtils.getBaseUriBuilder(sdkInstance).appendEncodedPath(path).build()
        val builder = CoreUtils.createRequestBuilder(uri, sdkInstance, repository.getRequestAuth(), null, false)
        builder.requestType = RequestType.POST
        builder.jsonBody = body
        return try {
            b0_2(builder.build(), sdkInstance).x()
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "Core_CoreRepository send() : $path" }
            null
        }
    }

    /**
     * Fetches the instance's config: the request names the user and device ([ConfigPayload], with the
     * app's integration partner in its meta); the answer is stored where the config handler loads it
     * from. Returns whether a config was stored.
     */
    fun syncConfig(): Boolean {
        if (!sdkInstance.remoteConfig.sdkStatus.isEnabled) {
            sdkInstance.logger.log(message = CoreRepositoryLogMessage(this, 3))
            return false
        }
        sdkInstance.logger.log(message = CoreRepositoryLogMessage(this, 4))
        val params = buildDefaultParams(repository.userStore.getCurrentUserId(), repository.userStore.getDeviceId(), sdkInstance).build()
        val payload = ConfigPayload(params, ConfigMeta(listOfNotNull(sdkInstance.initConfig.integrationPartner?.name)))
        val response = send("v1/sdk/config", Json.encodeToJsonElement(ConfigPayloadSerializer, payload).jsonObject) as? SuccessResponse ?: return false
        try {
            org.json.JSONObject(response.responseBody)
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t, message = app.lambdas.ThunkInvoker(null, 2))
            return false
        }
        repository.local.preferenceStore.preferences.putString("remote_configuration", response.responseBody)
        return true
    }

    /**
     * Registers the device (the device add, v1/sdk/device): the default params, the device's info
     * ([DataUtils.getDeviceInfo], left out when it is not tracked) and the push token stored for it, if any.
     * Returns whether the backend took it.
     */
    fun syncDeviceInfo(context: Context): Boolean {
        sdkInstance.logger.log(message = CoreRepositoryLogMessage(this, 7))
        val store = repository.local.preferenceStore.keyValueStore
        val body = linkedMapOf<String, JsonElement>("query_params" to buildDefaultParams(repository.userStore.getCurrentUserId(), repository.userStore.getDeviceId(), sdkInstance).build())
        DataUtils.getDeviceInfo(context, sdkInstance)?.let { info ->
            val values = mapOf(
                "osVersion" to Build.VERSION.RELEASE, "osApiLevel" to info.osApiLevel, "name" to Build.DEVICE, "model" to Build.MODEL,
                "product" to Build.PRODUCT, "manufacturer" to Build.MANUFACTURER, "carrier" to info.carrier, "densityDpi" to info.densityDpi,
                "width" to info.width, "height" to info.height, "gaid" to info.gaid, "isLimitedAdTracking" to info.isLimitedAdTracking,
                "androidId" to info.androidId,
            )
            body["device_info"] = JsonObject(values.filterValues { it != null }.mapValues { (_, v) -> if (v is Number) JsonPrimitive(v) else JsonPrimitive(v.toString()) })
        }
        store.getString("registration_id", null)?.let {
            body["push_token"] = JsonPrimitive(it)
            body["push_service"] = JsonPrimitive(store.getString("push_service", null) ?: "FCM")
        }
        return send("v1/sdk/device", JsonObject(body)) is SuccessResponse
    }

    /** Sends [crash] with its [meta]; once the backend takes it, it is kept as synced (its trace's hash) and deleted. */
    fun syncCrashLog(crash: CrashItem, meta: List<entries.NamedValue>): Boolean {
        val body = mapOf("crashId" to JsonPrimitive(crash.crashId), "trace" to JsonPrimitive(crash.trace)) +
            meta.associate { it.name to JsonPrimitive(it.value as String) }
        if (send("v1/sdk/crash-log", JsonObject(body)) !is SuccessResponse) return false
        sdkInstance.logger.log(message = CoreRepositoryLogMessage(this, 10))
        storage.local.insertSyncedCrash(SyncedCrashEntity(-1, ExceptionMapper.mapTrace(crash.trace), System.currentTimeMillis()))
        storage.local.database.dbAdapter.f("CRASH_DATA", ActionHandler("_id = ?", arrayOf(crash.id.toString())))
        return true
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
        storage.clearCrashData()
        storage.clearSyncedCrashes()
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
