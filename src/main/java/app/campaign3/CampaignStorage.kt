/*
 * Stores click data points in the ULINK_DATA_POINTS table, reads them back as decoded click metas,
 * and sends each one as a click tracking request. It also keeps identifier preferences. The
 * storage object's `b`, `c` and `d` fields are cast to a context, a storage provider and SDK
 * components. Almost every method catches its own errors, logs them and returns a fallback (an
 * empty list, -1 or a failure response). Only the disabled SDK check and JSON decoding in
 * `getClickMetas` let exceptions reach the caller.
 */
package app.campaign3

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import androidx.lifecycle.b0_2
import api.ApiManager
import app.billing.BillingOverrideHolder
import cache.InstanceCache
import checks.SdkChecks
import com.moengage.core.exceptions.InvalidEncryptionKeyException
import com.moengage.core.internal.exception.NetworkRequestDisabledException
import com.moengage.platform.internal.network.models.RequestType
import app.ui.util.DatabaseHelper
import entities.ClickMetaEntity
import app.media.SdkFacade
import identity.IdentityStore
import identity.SessionStore
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonObject
import models.UniversalClickTrackMeta
import brilebex.UniversalClickTrackPayload
import brilebex.BrileBexClickDebugMetaData
import brilebex.BrileBexClickMeta
import brilebex.BrileBexClickMetaData
import brilebex.BrileBexClickTrackData
import app.network2.ApiResponse
import app.network2.FailureResponse
import org.json.JSONException
import registry.CoreRegistry
import remote.ActionHandler
import requests.ClickTrackRequest
import schema.TableColumns
import sdk.AnalyticsService
import sdk.BaseRequest
import app.sdk.SdkComponents
import storage.StorageProvider
import text.StringUtils
import app.bundle.ExceptionMapper
import utils.InAppUtils

/**
 * `sdkHolder.first` must be an `ApiManager` and `sdkHolder.second` must be `SdkComponents`,
 * because `sendClickTrackingRequest` casts them that way.
 */
class CampaignStorage(
    val sdkHolder: ActionHandler,
    storage: b0_2,
    sdkInstance: SdkComponents
) {
    companion object {
        /**
         * One cache shared by every instance.
         */
        @JvmField
        val ROW_CACHE = InstanceCache(2)

        /** [ROW_CACHE] under the name the state observer clears it by. */
        val instances: InstanceCache get() = ROW_CACHE
    }

    val storage : b0_2
    val sdkInstance: SdkComponents
    val tag = "CampaignStorage"

    fun getClickMetas(): ArrayList<BrileBexClickMeta> {
        this.sdkInstance.logger.log { "CampaignStorage getClickMetas(): fetching click metas" }

        val storage = this.storage
        val storageSdk = storage.d as SdkComponents
        var cursor: Cursor? = null
        val entities: List<ClickMetaEntity> = try {
            storageSdk.logger.log { "getClickMetas(): querying click data points" }
            val database = (storage.c as StorageProvider).database
            // Mask 12 keeps both the order and the limit, so at most 100 rows come back, oldest
            // event first.
            val queryCursor = database.query(
                    "ULINK_DATA_POINTS",
                    BillingOverrideHolder(TableColumns.ULINK_DATA_POINTS, null, "event_timestamp ASC", 100, 12)
            )
            // The cursor is kept outside the expression so that `finally` closes it even when
            // reading a row throws.
            cursor = queryCursor
            // A null cursor or one with no rows gives an empty list instead of an error.
            if (queryCursor != null && queryCursor.count != 0) {
                buildList {
                    while (queryCursor.moveToNext()) {
                        // The column indexes depend on the column order in
                        // `TableColumns.ULINK_DATA_POINTS`.
                        add(
                                ClickMetaEntity(
                                        queryCursor.getString(1),
                                        queryCursor.getString(3),
                                        queryCursor.getString(4),
                                        queryCursor.getInt(0),
                                        queryCursor.getLong(2)
                                )
                        )
                    }
                }
            } else {
                storageSdk.logger.log { "getClickMetas(): no click data points found" }
                emptyList()
            }
        } catch (e: Throwable) {
            storageSdk.logger.log(1, e) { "getClickMetas(): " }
            emptyList()
        } finally {
            cursor?.close()
        }

        // Decoding happens outside the try block, so malformed stored JSON throws to the caller
        // instead of being logged.
        return ArrayList(entities.map { clickMetaEntity ->
            BrileBexClickMeta(
                    clickMetaEntity.id,
                    clickMetaEntity.campaignInfo,
                    clickMetaEntity.eventTimestamp,
                    if (!StringUtils.isBlank(clickMetaEntity.debugMeta)) {
                        // A blank debug meta becomes null; the main meta is always decoded.
                        InAppUtils.json.decodeFromString(BrileBexClickDebugMetaData.serializer(), clickMetaEntity.debugMeta)
                    } else {
                        null
                    },
                    InAppUtils.json.decodeFromString(BrileBexClickMetaData.serializer(), clickMetaEntity.meta)
            )
        })
    }

    @Throws(InvalidEncryptionKeyException::class, NetworkRequestDisabledException::class, JSONException::class)
    fun sendClickTrackingRequest(brileBexClickMeta: BrileBexClickMeta, b_: AnalyticsService): ApiResponse {
        val sdkInstance = this.sdkInstance
        sdkInstance.logger.log { "CampaignStorage sendClickTrackingRequest(): $brileBexClickMeta" }
        // A disabled SDK throws before any storage is read or any request is built.
        if (!SdkChecks.isSdkEnabled(sdkInstance)) {
            throw NetworkRequestDisabledException("Account/SDK disabled.")
        }

        val instanceMeta = sdkInstance.instanceMeta
        val storage = this.storage
        val baseRequest = ExceptionMapper.baseRequest(storage.b as Context, storage.d as SdkComponents)
        val storedIdentity = (CoreRegistry.forInstance(storage.b as Context, storage.d as SdkComponents)
                .repository.identityStore as IdentityStore).readValue()
        val storedSession = (ExceptionMapper.registryFor(storage.b as Context, storage.d as SdkComponents)
                .repository.sessionStore as SessionStore).readValue()
        val clickMetaData = brileBexClickMeta.metaData
        // The header carries the same request id that goes into the payload's meta.
        val headers = mapOf(Pair("MOE-REQUEST-ID", clickMetaData.requestId))

        val meta = UniversalClickTrackMeta(
                instanceMeta.appId,
                clickMetaData.requestId,
                if (!StringUtils.isBlank(instanceMeta.workspace().id)) {
                    instanceMeta.workspace().id
                } else {
                    null
                },
                ExceptionMapper.currentTime().toString(),
                b_.identifier.toString(),
                storedIdentity,
                storedSession
        )
        val trackData = BrileBexClickTrackData(
                brileBexClickMeta.campaignInfo,
                brileBexClickMeta.clickTimestamp
        )
        val debugMeta = brileBexClickMeta.debugMeta
        // Debug meta is sent as a JSON object only when it is present; otherwise the payload field
        // is null.
        val debugMetaJson = if (debugMeta != null) {
            InAppUtils.json.encodeToJsonElement(BrileBexClickDebugMetaData.serializer().nullable, debugMeta) as JsonObject
        } else {
            null
        }
        val body = UniversalClickTrackPayload(meta, trackData, debugMetaJson)
        val request = ClickTrackRequest(baseRequest, headers, body)

        val sdkHolder = this.sdkHolder
        (sdkHolder.second as SdkComponents).logger.log { "sendClickTrackingRequest(): sending click tracking request" }
        val apiManager = sdkHolder.first as ApiManager
        val apiSdkInstance = apiManager.sdkInstance
        // Any failure while building or sending gives `FailureResponse(-100, "", emptyMap())`, so
        // the caller always gets a response.
        return try {
            apiSdkInstance.logger.log { "sendClickTrackingRequest(): building request" }
            val uri = ExceptionMapper.baseUriBuilder(apiSdkInstance).appendEncodedPath("v1/sdk/track/click").build()
            val type = RequestType.GET
            val requestBuilder = ExceptionMapper.requestBuilder(
                    uri,
                    apiSdkInstance,
                    request.baseRequest as BaseRequest,
                    apiManager.authority,
                    false
            )
            // The body is encoded from the request's payload, which is the same object as `body`
            // above.
            requestBuilder.body = InAppUtils.json.encodeToJsonElement(
                    UniversalClickTrackPayload.serializer(),
                    request.payload as UniversalClickTrackPayload
            ) as JsonObject
            // Headers are added to the builder's existing ones, so the request id is sent along
            // with them.
            requestBuilder.headers.putAll(request.headers as Map<String, String>)
            b0_2(requestBuilder.build(), apiSdkInstance).x() as ApiResponse
        } catch (e: Throwable) {
            apiSdkInstance.logger.log(1, e) { "sendClickTrackingRequest(): " }
            FailureResponse(-100, "", emptyMap())
        }
    }

    /**
     * Sets the properties declared without initializers. It runs after the property declarations
     * above it.
     */
    init {
        this.sdkInstance = sdkInstance
        this.storage = storage
    }

    /**
     * Runs `q`, then `P`, then `Q` in one try block, so if one of them throws the later ones are
     * skipped. `resetTables` runs only `P` and `Q`.
     */
    fun cleanUpTables() {
        val storage = this.storage
        val storageSdk = storage.d as SdkComponents
        try {
            storageSdk.logger.log { "cleanUpTables(): clearing campaign data" }
            storage.q()
            storage.P()
            storage.Q()
        } catch (e: Throwable) {
            storageSdk.logger.log(1, e) { "cleanUpTables(): " }
        }
    }

    fun resetTables() {
        val storage = this.storage
        val storageSdk = storage.d as SdkComponents
        try {
            storageSdk.logger.log { "resetTables(): resetting campaign data" }
            storage.P()
            storage.Q()
        } catch (e: Throwable) {
            storageSdk.logger.log(1, e) { "resetTables(): " }
        }
    }

    /**
     * Writes the four data columns and returns what `h` returns, or -1 if anything throws.
     */
    fun insertClickMeta(clickMetaEntity: ClickMetaEntity): Long  {
        val storage = this.storage
        val storageSdk = storage.d as SdkComponents
        return try {
            storageSdk.logger.log { "insertClickMeta(): $clickMetaEntity" }
            val database = (storage.c as StorageProvider).database
            val values = ContentValues()
            values.put("campaign_info", clickMetaEntity.campaignInfo)
            values.put("event_timestamp", clickMetaEntity.eventTimestamp)
            values.put("debug_meta", clickMetaEntity.debugMeta)
            values.put("meta", clickMetaEntity.meta)
            database.adapter.h("ULINK_DATA_POINTS", values)
        } catch (e: Throwable) {
            storageSdk.logger.log(1, e) { "insertClickMeta(): " }
            -1L
        }
    }

    /**
     * Returns the number of deleted rows, or -1 if deleting fails. The inner catch covers the
     * delete itself; the outer catch covers getting the database and its adapter.
     */
    fun deleteClickMeta(id: Int): Int {
        val storage = this.storage
        val storageSdk = storage.d as SdkComponents
        var deletedRows = -1
        try {
            storageSdk.logger.log { "deleteClickMeta(): $id" }
            val database = (storage.c as StorageProvider).database
            val whereArgs = arrayOf(id.toString())
            val adapter = database.adapter
            try {
                // Matches on `_id`, which is the value `getClickMetas` reads into each entity's
                // id.
                deletedRows = (adapter.b as DatabaseHelper).writableDatabase.delete("ULINK_DATA_POINTS", "_id = ?", whereArgs)
            } catch (e: Throwable) {
                SdkFacade.log(1, e) { "deleteClickMeta(): " }
            }
        } catch (e: Throwable) {
            storageSdk.logger.log(1, e) { "deleteClickMeta(): " }
        }
        return deletedRows
    }

    fun storeIdentifiersUpdateTime(l: Long) {
        val storage = this.storage
        val storageSdk = storage.d as SdkComponents
        try {
            // Stored under "campaigns_core_identifiers_update_time"; a failure is only logged.
            storageSdk.logger.log { "storeIdentifiersUpdateTime(): $l" }
            (storage.c as StorageProvider).preferences.putLong("campaigns_core_identifiers_update_time", l)
        } catch (e: Throwable) {
            storageSdk.logger.log(1, e) { "storeIdentifiersUpdateTime(): " }
        }
    }

    /** Other names the state observer uses for the two stores below. */
    fun updatePreviousIdentities(map: Map<String, Any>) = storePreviousIdentifiers(map.mapValues { it.value.toString() })

    /**
     * Turns each value into text with `toString` before storing.
     */
    fun updateLastUserMoveTime(time: Long) = storeIdentifiersUpdateTime(time)

    /** Other names the state observer uses for [resetTables] and [cleanUpTables]. */
    fun refresh() = resetTables()

    fun reset() = cleanUpTables()

    /**
     * The map is stored as one JSON object string under "campaigns_core_previous_identifiers",
     * replacing the previous value.
     */
    fun storePreviousIdentifiers(map: Map<String, String>) {
        val storage = this.storage
        val storageSdk = storage.d as SdkComponents
        try {
            storageSdk.logger.log { "storePreviousIdentifiers(): $map" }
            (storage.c as StorageProvider).preferences.putString(
                    "campaigns_core_previous_identifiers",
                    InAppUtils.json.encodeToString(MapSerializer(String.serializer(), String.serializer()), map)
            )
        } catch (e: Throwable) {
            storageSdk.logger.log(1, e) { "storePreviousIdentifiers(): " }
        }
    }
}
