package app.inapp.log2

import android.content.Context
import androidx.lifecycle.b0_2
import app.inapp.meta.CampaignCache
import app.network2.SuccessResponse
import app.campaign.FrequencyCappingUserActivityPayloadSerializer
import app.campaign.NortaVanEventsPayload
import app.campaign.NortaVanEventsPayloadSerializer
import app.campaign.NortaVanMetaData
import app.campaign.SerializedPayload
import app.nortavan.model.NortaVanEvent
import app.sdk.SdkComponents
import app.sdk2.CrashReporterFactory
import app.utils.CoreUtils
import com.android.billingclient.api.s_2
import com.moengage.platform.internal.network.models.RequestType
import coreutils.JsonConfig
import inapp.campaign.CampaignMeta
import inapp.campaign.InAppCampaign
import inapp.model.DisplayTiming
import inapp.state.CampaignDataContainer
import inapp.state.InAppState
import inapp.state.RepositoryLogMessage
import inapp.stats.InAppStatEvent
import inapp.stats.InAppStatEventSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** A self-handled in-app callback that leaves the data it is given in [listener]. */
fun BillingPurchaseWrapper(listener: s_2): BillingPurchaseWrapper = BillingPurchaseWrapper { listener.b = it }

/** The campaign's type, which its meta carries as the template type. */
internal val CampaignMeta.campaignType: String get() = templateType

/** Sets the instance's in-app display up on [repository]: from then on the display's initialization is complete. */
internal fun InAppState.attach(repository: CampaignDataContainer) {
    pendingDisplay = repository
}

/** The campaigns' meta that the last meta sync cached. */
internal val InAppState.campaigns: Any get() = cachedCampaigns

/** The global delay between two in-apps (seconds), when an in-app was last shown, and now. */
internal fun CampaignDataContainer.getTriggerContext(): DisplayTiming = DisplayTiming(
    store.preferences.getLong("in_app_global_delay", 0L),
    store.preferences.getLong(UpdateCampaignStateTaskUseCase.LAST_SHOWN_TIME, 0L),
    System.currentTimeMillis(),
)

/** A new session starts the session's frequency counts afresh. */
internal fun CampaignDataContainer.clearData() = store.keyValueStore.removeKey("inapp_frequency_capping_session_data")

/** Sends [body] to the SDK backend's in-app end point [path]; whether the backend took it. */
private fun CampaignDataContainer.send(context: Context, path: String, body: JsonObject): Boolean = try {
    val uri = CoreUtils.getBaseUriBuilder(sdkInstance).appendEncodedPath(path).build()
    val auth = CrashReporterFactory.getRepository(context, sdkInstance).storage.getRequestAuth()
    val builder = CoreUtils.createRequestBuilder(uri, sdkInstance, auth, null, false)
    builder.requestType = RequestType.POST
    builder.jsonBody = body
    b0_2(builder.build(), sdkInstance).x() is SuccessResponse
} catch (throwable: Throwable) {
    sdkInstance.logger.log(1, throwable) { "InApp_InAppRepository send() : $path" }
    false
}

/** The query parameters of the in-app requests: the instance's app id. */
private val CampaignDataContainer.queryParams: JsonObject
    get() = JsonObject(mapOf("app_id" to JsonPrimitive(sdkInstance.instanceConfig.appId)))

/**
 * Sends the test in-app session's events (NortaVanEventsPayload: the campaign, its attributes, the
 * events, the query parameters and the request's meta); once the backend takes them they are dropped.
 */
internal fun CampaignDataContainer.syncNortaVanEvents(context: Context) {
    sdkInstance.logger.log(message = RepositoryLogMessage(this, 3))
    val state = InAppInstanceRegistry.getCampaignState(sdkInstance)
    val session = state.nortaVanMeta ?: return
    val events = synchronized(state.eventLog) { state.eventLog.filterIsInstance<NortaVanEvent>() }
    if (events.isEmpty()) return
    val appState = if (app.AppState2.isInForeground) "FOREGROUND" else "BACKGROUND"
    val payload = NortaVanEventsPayload(
        session.campaignId,
        session.campaignAttributes,
        JsonConfig.json.encodeToJsonElement(ListSerializer(NortaVanEvent.serializer()), events) as JsonArray,
        null,
        queryParams,
        NortaVanMetaData(appState, CoreUtils.currentTimeString()),
    )
    if (send(context, "v1/inapp/test-events", JsonConfig.json.encodeToJsonElement(NortaVanEventsPayloadSerializer, payload) as JsonObject)) {
        state.eventLog.removeAll(events)
    }
}

/**
 * Sends the campaigns' statuses that the delivery logger recorded, by status: when, and the
 * campaigns that reached it (InAppStatEvent); once the backend takes them they are dropped.
 */
internal fun CampaignDataContainer.uploadStats(context: Context) {
    val statuses = InAppInstanceRegistry.getDeliveryLogger(sdkInstance).statuses
    if (statuses.isEmpty()) {
        sdkInstance.logger.log(message = RepositoryLogMessage(this, 18))
        return
    }
    val sent = statuses.mapValues { (_, list) -> ArrayList(list) }
    val campaignsByStatus = LinkedHashMap<String, MutableList<String>>()
    for ((campaignId, list) in sent) for (status in list) campaignsByStatus.getOrPut(status) { ArrayList() }.add(campaignId)
    val time = CoreUtils.currentTimeString()
    val body = JsonObject(campaignsByStatus.mapValues { (_, campaignIds) ->
        JsonArray(listOf(JsonConfig.json.encodeToJsonElement(InAppStatEventSerializer, InAppStatEvent(time, campaignIds))))
    })
    if (send(context, "v1/inapp/stats", JsonObject(mapOf("query_params" to queryParams, "stats" to body)))) {
        sent.forEach { (campaignId, list) ->
            statuses[campaignId]?.let { current ->
                list.forEach { current.remove(it) }
                if (current.isEmpty()) statuses.remove(campaignId)
            }
        }
    }
}

/** Sends the user's frequency-capping activity [payload] (the device's counts, with the query parameters). */
internal fun CampaignDataContainer.syncPayload(context: Context, payload: JsonObject) {
    val body = SerializedPayload(queryParams, null, payload)
    send(context, "v1/inapp/user-activity-frequency", JsonConfig.json.encodeToJsonElement(FrequencyCappingUserActivityPayloadSerializer, body) as JsonObject)
}

/** The test in-app session's events sync job. */
internal fun CampaignCache.process(context: Context) =
    InAppInstanceRegistry.getDisplayManager(context, sdkInstance).syncNortaVanEvents(context)

/** A new session sends the statuses recorded in the one before. */
internal fun CampaignController.onSessionSync(context: Context) =
    InAppInstanceRegistry.getDisplayManager(context, sdkInstance).uploadStats(context)
