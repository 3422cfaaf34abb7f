package app.inapp.log2

import app.cache.AppMeta
import app.campaign.TestCampaignRequest
import app.campaign.TestCampaignRequestSerializer
import app.nortavan.model.NortaVanMeta
import app.sdk.ResultFailure
import app.sdk.ResultSuccess
import app.utils.CoreUtils
import com.moengage.core.internal.model.DeviceType
import coreutils.JsonConfig
import inapp.state.CampaignDataContainer
import inapp.state.RepositoryLogMessage
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** The test in-app meta of the draft [draftId] (a version "1" test campaign, no attributes), from now. */
internal fun CoreUtils.buildNortaVanMeta(draftId: String) =
    NortaVanMeta(draftId, JsonObject(emptyMap()), System.currentTimeMillis(), "1")

/** The SDK backend's end point of a test campaign's payload (the campaign named in the request's identifiers). */
internal const val INAPP_TEST_CAMPAIGN_PATH = "v1/inapp/test"

/**
 * The draft [campaignId]'s campaign for a test show: a [TestCampaignRequest] that names it goes to the
 * SDK backend ([INAPP_TEST_CAMPAIGN_PATH]) for [deviceType]; the payload it answers, read as the meta
 * sync reads a campaign's ([payloadFromJson]), is a [ResultSuccess], its "error" (or a failed call) a
 * [ResultFailure].
 */
internal fun CampaignDataContainer.fetchTestCampaign(campaignId: String, deviceType: DeviceType, appMeta: AppMeta): Any? {
    sdkInstance.logger.log(message = RepositoryLogMessage(this, 12))
    return try {
        val context = inAppManager.context
        val meta = metaRequest(context, null)
        val request = app.campaign.InAppMetaRequest(meta, deviceType, true, meta.payload)
        val body = TestCampaignRequest(JsonObject(mapOf("campaign_id" to JsonPrimitive(campaignId))))
        val answer = post(context, INAPP_TEST_CAMPAIGN_PATH, request, JsonConfig.json.encodeToJsonElement(TestCampaignRequestSerializer, body).jsonObject)
        sdkInstance.logger.log { "InApp_InAppRepository fetchTestCampaign() : $campaignId, app $appMeta" }
        answer["error"]?.let { ResultFailure(it.jsonPrimitive.content) } ?: ResultSuccess(payloadFromJson(answer))
    } catch (t: Throwable) {
        sdkInstance.logger.log(1, t, RepositoryLogMessage(this, 13))
        ResultFailure("Could not fetch the test campaign.")
    }
}
