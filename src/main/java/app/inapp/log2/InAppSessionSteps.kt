package app.inapp.log2

import android.content.Context
import androidx.lifecycle.b0_2
import app.inapp.meta.CampaignCache
import app.network2.SuccessResponse
import app.nortavan.model.NortaVanBatch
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

/** Sends the test in-app session's events; once the backend takes them they are dropped. */
internal fun CampaignDataContainer.syncNortaVanEvents(context: Context) {
    sdkInstance.logger.log(message = RepositoryLogMessage(this, 3))
    val state = InAppInstanceRegistry.getCampaignState(sdkInstance)
    val session = state.nortaVanMeta ?: return
    val events = synchronized(state.eventLog) { state.eventLog.filterIsInstance<NortaVanEvent>() }
    if (events.isEmpty()) return
    val batch = NortaVanBatch(session.campaignId, session.campaignAttributes, events)
    val body = JsonConfig.json.encodeToJsonElement(ListSerializer(NortaVanBatch.serializer()), listOf(batch))
    if (send(context, "v1/inapp/test-events", JsonObject(mapOf("batches" to body)))) state.eventLog.removeAll(events)
}

/** Sends the campaigns' statuses that the delivery logger recorded; once the backend takes them they are dropped. */
internal fun CampaignDataContainer.uploadStats(context: Context) {
    val statuses = InAppInstanceRegistry.getDeliveryLogger(sdkInstance).statuses
    if (statuses.isEmpty()) {
        sdkInstance.logger.log(message = RepositoryLogMessage(this, 18))
        return
    }
    val sent = HashMap(statuses)
    val body = JsonObject(sent.mapValues { (_, list) -> JsonArray(list.map { JsonPrimitive(it) }) })
    if (send(context, "v1/inapp/stats", JsonObject(mapOf("stats" to body)))) sent.keys.forEach { statuses.remove(it) }
}

/** Sends the user's frequency-capping activity [payload]. */
internal fun CampaignDataContainer.syncPayload(context: Context, payload: JsonObject) {
    send(context, "v1/inapp/user-activity-frequency", JsonObject(mapOf("device_frequency" to payload)))
}

/** The test in-app session's events sync job. */
internal fun CampaignCache.process(context: Context) =
    InAppInstanceRegistry.getDisplayManager(context, sdkInstance).syncNortaVanEvents(context)

/** A new session sends the statuses recorded in the one before. */
internal fun CampaignController.onSessionSync(context: Context) =
    InAppInstanceRegistry.getDisplayManager(context, sdkInstance).uploadStats(context)
