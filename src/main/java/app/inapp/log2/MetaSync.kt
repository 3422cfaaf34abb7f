package app.inapp.log2

import android.content.Context
import android.content.res.Configuration
import androidx.lifecycle.b0_2
import app.analytics.SessionManager2
import app.campaign.InAppMetaPayload
import app.campaign.InAppMetaRequest
import app.campaign.InAppMetaResponse
import app.campaign.InAppMetaResponseData
import app.campaign2.CampaignData
import app.identity.Identifiers
import campaigns.CampaignCache
import app.midavik.FrequencyCapping2
import app.midavik.MidaVikSettings
import app.network2.SuccessResponse
import app.sdk.SdkComponents
import app.sdk.UserSessionAttributes
import app.sdk2.CrashReporterFactory
import app.style.ContainerStyle
import app.style.ButtonStyle
import app.style.CloseStyle
import app.style.InAppStyle
import app.style.TextStyle
import app.transport.MultiRoleHolder
import app.trigger.evaluator.CampaignUpdateTask
import app.trigger.evaluator.EvaluatorCaches
import app.userstate.SessionEvent
import app.util2.SdkUtils
import app.utils.CoreUtils
import com.moengage.core.internal.model.DeviceType
import com.moengage.inapp.internal.model.SyncType
import com.moengage.inapp.internal.model.enums.CampaignSubType
import com.moengage.inapp.internal.model.enums.DisplaySize
import com.moengage.inapp.internal.model.enums.InAppStaticImageType
import com.moengage.inapp.internal.model.enums.InAppType
import com.moengage.inapp.internal.model.enums.ClosePosition
import com.moengage.inapp.internal.model.enums.ViewAlignment
import com.moengage.inapp.internal.model.enums.ViewType
import com.moengage.inapp.internal.model.enums.ViewVisibility
import com.moengage.inapp.model.enums.ActionType
import com.moengage.inapp.model.enums.InAppPosition
import com.moengage.platform.internal.network.models.RequestType
import com.moengage.trigger.evaluator.internal.models.CampaignModule
import coreutils.JsonConfig
import inapp.campaign.AnalyticsService
import inapp.campaign.CampaignMeta
import inapp.campaign.DeliveryControl
import inapp.campaign.DisplayControl
import inapp.campaign.InAppCampaign
import inapp.campaign.Rules
import inapp.campaign.Trigger
import inapp.model.Background
import inapp.model.Border
import inapp.model.Campaign
import inapp.model.CampaignPayload
import inapp.model.Color2
import inapp.model.FontStyle
import inapp.model.InAppWidget
import inapp.action.CopyTextAction
import inapp.action.NavigateAction
import inapp.action2.DismissAction
import inapp.model.HtmlCampaignPayload
import inapp.model.HtmlMeta
import inapp.model.Margin
import inapp.model.Padding
import inapp.model.PrimaryContainer
import inapp.model.SelfHandledCampaignPayload
import inapp.nudge.StaticImageMeta
import inapp.state.CampaignDataContainer
import inapp.state.RepositoryLogMessage
import inapp.state.RepositoryMetaLogMessage
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import org.json.JSONObject
import request.UriParamsWriter
import trigger.TriggerCampaignData

/**
 * Runs an in-app meta sync of the manager's SDK instance and hands the result on to onSuccess
 * (with the context) or onFailure. The sync works while the in-app module is enabled: it fetches
 * the campaigns' meta from the SDK's backend, then each live campaign's payload, and keeps them in
 * the instance's in-app state (see [fetchInAppCampaignMeta] and [fetchCampaignsPayload]); the
 * campaigns that wait for an event go to the trigger evaluator ([updateTriggeredCampaigns]).
 */
fun MetaSyncManager.sync(
    context: Context,
    type: SyncType,
    data: SessionEvent?,
    onSuccess: (Context) -> Unit,
    onFailure: () -> Unit,
) {
    val sdkInstance = instance as SdkComponents
    sdkInstance.logger.log { "InApp_MetaSyncManager sync() : $type, $data" }
    try {
        val repository = InAppInstanceRegistry.getDisplayManager(context, sdkInstance)
        if (!repository.isEnabled()) {
            throw IllegalStateException("InApp module is disabled")
        }
        repository.fetchInAppCampaignMeta(context, userIdentity)
        repository.fetchCampaignsPayload(context)
        repository.updateTriggeredCampaigns(context)
        isSyncSuccess = true
        isSyncDone = true
        onSuccess(context)
    } catch (t: Throwable) {
        sdkInstance.logger.log(1, t) { "InApp_MetaSyncManager sync() : " }
        isSyncSuccess = false
        isSyncDone = true
        onFailure()
    }
}

/** The SDK backend's in-app end points: the campaigns' meta, and one campaign's payload (the campaign named in the body). */
internal const val INAPP_META_PATH = "v1/inapp/meta"
internal const val INAPP_CAMPAIGN_PATH = "v1/inapp/campaign"

/**
 * POSTs [body] to the SDK backend's in-app end point [path], with the device type and OS type that
 * [request] carries in its query; the answer's JSON. A failed call throws.
 */
internal fun CampaignDataContainer.post(context: Context, path: String, request: InAppMetaRequest, body: JsonObject): JsonObject {
    val uriBuilder = CoreUtils.getBaseUriBuilder(sdkInstance).appendEncodedPath(path)
    val writer = UriParamsWriter(sdkInstance, null)
    writer.appendDeviceType(uriBuilder, request.deviceType)
    writer.appendOsType(uriBuilder, request)
    val auth = CrashReporterFactory.getRepository(context, sdkInstance).storage.getRequestAuth()
    val builder = CoreUtils.createRequestBuilder(uriBuilder.build(), sdkInstance, auth, null, false)
    builder.requestType = RequestType.POST
    builder.jsonBody = body
    val response = b0_2(builder.build(), sdkInstance).x()
    if (response !is SuccessResponse) throw IllegalStateException("$path failed: $response")
    return JsonConfig.json.parseToJsonElement(response.responseBody).jsonObject
}

/** The in-app meta request of the instance: its platform, the device type, and the session and user it is made for. */
internal fun CampaignDataContainer.metaRequest(context: Context, identities: Map<String, String>?): InAppMetaRequest {
    val session = SessionManager2.getInstance(context, sdkInstance).currentSession
    val payload = InAppMetaPayload(
        JsonObject(mapOf("app_id" to JsonPrimitive(sdkInstance.instanceConfig.appId))),
        null,
        UserSessionAttributes(session?.sessionId ?: "", session?.startTime ?: ""),
        identities?.let { Identifiers(it) },
    )
    return InAppMetaRequest(SdkUtils.createEncryptionStorage(context, sdkInstance), DeviceType.MOBILE, false, payload)
}

/**
 * Fetches the campaigns' meta ([INAPP_META_PATH]) and keeps it: the campaigns in the in-app state
 * (where the campaign selection reads them), the global delay in the preferences, and the
 * frequency-capping settings in the store.
 */
internal fun CampaignDataContainer.fetchInAppCampaignMeta(context: Context, identities: Map<String, String>?) {
    sdkInstance.logger.log(message = RepositoryLogMessage(this, 15))
    val request = metaRequest(context, identities)
    val answer = try {
        post(context, INAPP_META_PATH, request, JsonConfig.json.encodeToJsonElement(InAppMetaPayload, request.payload).jsonObject)
    } catch (t: Throwable) {
        sdkInstance.logger.log(message = RepositoryLogMessage(this, 16))
        throw t
    }
    val response = JsonConfig.json.decodeFromJsonElement(InAppMetaResponse, answer)
    val state = InAppInstanceRegistry.getCampaignState(sdkInstance)
    val meta = InAppMetaResponseData(
        response.campaigns.map { campaignFromJson(it.jsonObject, state.campaignStates[it.jsonObject.string("campaign_id")] as? AnalyticsService) },
        response.syncInterval,
        response.globalDelay,
        response.frequencyCappingSettings ?: MidaVikSettings(),
    )
    sdkInstance.logger.log(message = RepositoryMetaLogMessage(this, meta, 0))
    sdkInstance.logger.log(message = RepositoryMetaLogMessage(this, meta, 1))
    sdkInstance.logger.log(message = RepositoryLogMessage(this, 14))
    state.cachedCampaigns = meta.campaigns
    state.frequencySettings = meta.frequencyCappingSettings
    store.preferences.putLong("in_app_global_delay", meta.globalDelay)
    storeDeviceSettings(meta.frequencyCappingSettings)
}

/**
 * Fetches the payload of every synced campaign that has not expired ([INAPP_CAMPAIGN_PATH], its id
 * in the body) and keeps them as the in-app state's general campaigns, where the show paths read
 * them, and in the instance's campaign cache ([CampaignCache]: the campaigns and their native
 * payloads, which a context change shows). A campaign whose payload can't be had or read is left out.
 */
@Suppress("UNCHECKED_CAST")
internal fun CampaignDataContainer.fetchCampaignsPayload(context: Context) {
    sdkInstance.logger.log(message = RepositoryLogMessage(this, 4))
    val state = InAppInstanceRegistry.getCampaignState(sdkInstance)
    val now = System.currentTimeMillis()
    val request = metaRequest(context, null)
    val cachedCampaigns = CampaignCache.getCampaigns(sdkInstance).apply { clear() }
    val cachedPayloads = CampaignCache.getPayloads(sdkInstance).apply { clear() }
    state.generalCampaigns = (state.cachedCampaigns as List<InAppCampaign>)
        .filter { it.campaignMeta.expiryTime > now }
        .mapNotNull { campaign ->
            val meta = campaign.campaignMeta
            val body = JsonObject(
                mapOf(
                    "campaign_id" to JsonPrimitive(meta.campaignId),
                    "campaign_context" to (meta.campaignContext?.let { JsonConfig.json.parseToJsonElement(it.payload.toString()) } ?: JsonObject(emptyMap())),
                    "query_params" to request.payload.queryParams,
                ),
            )
            try {
                payloadFromJson(post(context, INAPP_CAMPAIGN_PATH, request, body)).also {
                    cachedCampaigns[meta.campaignId] = campaign
                    if (it is CampaignPayload) cachedPayloads[meta.campaignId] = it
                }
            } catch (t: Throwable) {
                sdkInstance.logger.log(1, t, RepositoryLogMessage(this, 5))
                null
            }
        }
}

/**
 * Hands the synced campaigns that wait for an event (those with a trigger) to the instance's
 * trigger evaluator, which keeps their paths, drops those of campaigns no longer synced and then
 * evaluates them.
 */
@Suppress("UNCHECKED_CAST")
internal fun CampaignDataContainer.updateTriggeredCampaigns(context: Context) {
    val triggered = (InAppInstanceRegistry.getCampaignState(sdkInstance).cachedCampaigns as List<InAppCampaign>).mapNotNull { campaign ->
        val meta = campaign.campaignMeta
        meta.trigger?.let { TriggerCampaignData(meta.campaignId, it.triggerCondition, meta.expiryTime) }
    }
    CampaignUpdateTask(EvaluatorCaches.getModuleInstance(context, sdkInstance, CampaignModule.IN_APP), ArrayList(triggered), 0).run()
}

private fun JsonObject.string(key: String): String? = (get(key) as? JsonPrimitive)?.contentOrNull
private fun JsonObject.long(key: String, default: Long): Long = (get(key) as? JsonPrimitive)?.longOrNull ?: default
private fun JsonObject.double(key: String): Double = (get(key) as? JsonPrimitive)?.doubleOrNull ?: 0.0
private fun JsonObject.bool(key: String, default: Boolean): Boolean = (get(key) as? JsonPrimitive)?.booleanOrNull ?: default
private fun JsonObject.obj(key: String): JsonObject? = get(key) as? JsonObject
private fun JsonObject.strings(key: String): Set<String> = (get(key) as? JsonArray)?.map { it.jsonPrimitive.content }?.toSet() ?: emptySet()

private fun campaignContext(json: JsonObject?): CampaignData? = json?.let {
    val payload = JSONObject(it.toString())
    CampaignData(payload.optString("cid"), payload, HashMap(it.mapValues { (_, value) -> (value as? JsonPrimitive)?.contentOrNull ?: value.toString() }))
}

/**
 * A campaign of the meta: campaign_id and expiry_time (epoch milliseconds) are required; display
 * holds its rules (screen_names, contexts) and delay, delivery its priority and frequency capping
 * (fc_meta, as FrequencyCapping2 reads it). [state] is how it has fared on this device so far.
 */
internal fun campaignFromJson(json: JsonObject, state: AnalyticsService?): InAppCampaign {
    val campaignId = json.string("campaign_id") ?: throw IllegalArgumentException("campaign_id missing")
    val expiryTime = json.string("expiry_time")?.toLong() ?: throw IllegalArgumentException("expiry_time missing: $campaignId")
    val display = json.obj("display") ?: JsonObject(emptyMap())
    val delivery = json.obj("delivery") ?: JsonObject(emptyMap())
    val rules = display.obj("rules")?.let { JsonConfig.json.decodeFromJsonElement(Rules.serializer(), it) } ?: Rules(null, null, null)
    val capping = delivery.obj("fc_meta")?.let { JsonConfig.json.decodeFromJsonElement(FrequencyCapping2.serializer(), it) }
        ?: FrequencyCapping2(false, 0, 0)
    val meta = CampaignMeta(
        campaignId,
        json.string("campaign_name") ?: "",
        expiryTime,
        json.long("last_updated_time", 0L),
        DisplayControl(rules, display.long("delay", 0L)),
        json.string("template_type") ?: "POP_UP",
        DeliveryControl(delivery.long("priority", 0L), capping),
        json.obj("trigger")?.let { Trigger(JSONObject(it.toString())) },
        campaignContext(json.obj("campaign_context")),
        json.string("inapp_type")?.let { InAppType.valueOf(it) },
        json.strings("orientations"),
        json.string("campaign_sub_type")?.let { CampaignSubType.valueOf(it) } ?: CampaignSubType.GENERAL,
        json.string("position")?.let { InAppPosition.valueOf(it) },
        json.bool("is_test_campaign", false),
        json.strings("tags"),
    )
    return InAppCampaign(
        json.string("campaign_type") ?: "GENERAL",
        json.string("status") ?: "ACTIVE",
        json.long("deletion_time", expiryTime),
        meta,
        state ?: AnalyticsService(0L, 0L, false),
    )
}

private fun color(json: JsonObject?): Color2? = json?.let {
    Color2(it.double("a").toFloat(), it.long("r", 0L).toInt(), it.long("g", 0L).toInt(), it.long("b", 0L).toInt())
}

private fun sides(json: JsonObject?): DoubleArray =
    doubleArrayOf(json?.double("left") ?: 0.0, json?.double("right") ?: 0.0, json?.double("top") ?: 0.0, json?.double("bottom") ?: 0.0)

/** A primary container's style: the base style's fields, then its border, background and sizes. */
private fun containerStyle(json: JsonObject): ContainerStyle {
    val base = baseStyle(json)
    return ContainerStyle(
        base,
        border(json),
        json.obj("background")?.let { Background(color(it.obj("color")), it.string("image")) },
        null,
        json.string("display_size")?.let { DisplaySize.valueOf(it) },
        json.string("content_alignment")?.let { ViewAlignment.valueOf(it) } ?: ViewAlignment.CENTER,
    )
}

private fun border(json: JsonObject): Border? = json.obj("border")?.let { Border(color(it.obj("color")), it.double("radius"), it.double("width")) }

/** The fields every widget's style has: height and width (percentages), margin, padding, display, focusable, alignment. */
private fun baseStyle(json: JsonObject): InAppStyle {
    val margin = sides(json.obj("margin"))
    val padding = sides(json.obj("padding"))
    return InAppStyle(
        json.double("height"),
        json.double("width"),
        Margin(margin[0], margin[1], margin[2], margin[3]),
        Padding(padding[0], padding[1], padding[2], padding[3]),
        json.bool("display", true),
        json.bool("focusable", false),
        json.string("alignment")?.let { ViewAlignment.valueOf(it) } ?: ViewAlignment.NONE,
    )
}

/**
 * A widget of a native campaign's container: its id, type (TEXT, BUTTON, CLOSE_BUTTON, or VIDEO with
 * its url as content), content, style (font, background, border) and actions (DISMISS, NAVIGATE to a
 * url, COPY_TEXT).
 */
private fun widgetFromJson(json: JsonObject): InAppWidget {
    val type = ViewType.valueOf(json.string("type") ?: throw IllegalArgumentException("widget type missing"))
    val styleJson = json.obj("style") ?: JsonObject(emptyMap())
    val fontJson = styleJson.obj("font") ?: JsonObject(emptyMap())
    val font = FontStyle(fontJson.string("name") ?: "sans", fontJson.long("size", 14L).toInt(), color(fontJson.obj("color")) ?: Color2(1f, 0, 0, 0))
    val background = styleJson.obj("background")?.let { Background(color(it.obj("color")), null) }
    val style = when (type) {
        ViewType.TEXT -> TextStyle(baseStyle(styleJson), font, background, border(styleJson), ViewVisibility.VISIBLE, styleJson.long("max_lines", 3L).toInt(), null, ViewAlignment.CENTER)
        ViewType.BUTTON -> ButtonStyle(baseStyle(styleJson), font, background, border(styleJson), styleJson.long("min_height", 44L).toInt(), null, ViewAlignment.CENTER)
        ViewType.CLOSE_BUTTON -> CloseStyle(baseStyle(styleJson), ClosePosition.valueOf(styleJson.string("position") ?: "RIGHT"))
        ViewType.VIDEO -> baseStyle(styleJson)
        else -> throw IllegalArgumentException("widget type not supported: $type")
    }
    val actions = ArrayList<Any>()
    (json.get("actions") as? JsonArray)?.forEach { element ->
        val action = element.jsonObject
        actions += when (val actionType = ActionType.valueOf(action.string("type") ?: "")) {
            ActionType.DISMISS -> DismissAction(actionType)
            ActionType.NAVIGATE -> NavigateAction(actionType, action.string("url") ?: throw IllegalArgumentException("url missing"))
            ActionType.COPY_TEXT -> CopyTextAction(actionType, action.string("text") ?: throw IllegalArgumentException("text missing"))
            else -> throw IllegalArgumentException("action not supported: $actionType")
        }
    }
    return InAppWidget(json.long("id", 0L).toInt(), type, MultiRoleHolder(json.string("content"), style, null, 16), actions, null)
}

/**
 * A campaign's payload: a self-handled one (template_type SELF_HANDLED) carries its custom_payload,
 * an HTML one its html (payload and assets), a native one its primary_container (id, style and
 * widgets), position and static images (a resizeable nudge's MAXIMIZE and MINIMIZE buttons, with their
 * content_description).
 */
internal fun payloadFromJson(json: JsonObject): Campaign {
    val campaignId = json.string("campaign_id") ?: throw IllegalArgumentException("campaign_id missing")
    val orientations = json.strings("orientations").map {
        if (it == "LANDSCAPE") Configuration.ORIENTATION_LANDSCAPE else Configuration.ORIENTATION_PORTRAIT
    }.toSet()
    val inAppType = json.string("inapp_type")?.let { InAppType.valueOf(it) } ?: InAppType.NATIVE
    val campaign = Campaign(
        campaignId,
        json.string("campaign_name") ?: "",
        json.string("template_type") ?: "POP_UP",
        orientations,
        inAppType,
        campaignContext(json.obj("campaign_context")) ?: CampaignData("", JSONObject(), HashMap<String, Any>()),
    )
    campaign.autoDismissInterval = json.long("dismiss_interval", 0L)
    if (campaign.templateType == "SELF_HANDLED") {
        return SelfHandledCampaignPayload(campaign, json.string("custom_payload") ?: throw IllegalArgumentException("custom_payload missing: $campaignId"))
    }
    if (inAppType == InAppType.HTML) {
        val html = json.obj("html") ?: throw IllegalArgumentException("html missing: $campaignId")
        val assets = HashMap<String, String>()
        html.obj("assets")?.forEach { (name, url) -> assets[name] = url.jsonPrimitive.content }
        return HtmlCampaignPayload(campaign, HtmlMeta(assets), html.string("payload") ?: throw IllegalArgumentException("html payload missing: $campaignId"))
    }
    val container = json.obj("primary_container") ?: throw IllegalArgumentException("primary_container missing: $campaignId")
    return CampaignPayload(
        campaign,
        json.string("position")?.let { InAppPosition.valueOf(it) } ?: InAppPosition.ANY,
        PrimaryContainer(container.long("id", 0L).toInt(), containerStyle(container.obj("style") ?: JsonObject(emptyMap())),
            (container.get("widgets") as? JsonArray)?.map { widgetFromJson(it.jsonObject) } ?: emptyList()),
    ).apply {
        staticImages = json.obj("static_images")?.entries?.associate { (type, image) ->
            InAppStaticImageType.valueOf(type) to StaticImageMeta(image.jsonObject.string("content_description"))
        } ?: emptyMap()
    }
}
