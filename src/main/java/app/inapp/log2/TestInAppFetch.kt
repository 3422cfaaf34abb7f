package app.inapp.log2

import app.cache.AppMeta
import app.nortavan.model.NortaVanMeta
import app.sdk.ResultFailure
import app.utils.CoreUtils
import com.moengage.core.internal.model.DeviceType
import inapp.state.CampaignDataContainer
import kotlinx.serialization.json.JsonObject

/** The test in-app meta of the draft [draftId] (a version "1" test campaign, no attributes), from now. */
internal fun CoreUtils.buildNortaVanMeta(draftId: String) =
    NortaVanMeta(draftId, JsonObject(emptyMap()), System.currentTimeMillis(), "1")

/**
 * The draft [campaignId]'s campaign for a test show. The SDK's backend requests have no end point
 * for a test campaign, nor the tree a parser of its payload, so this reports a failure that says so.
 */
internal fun CampaignDataContainer.fetchTestCampaign(campaignId: String, deviceType: DeviceType, appMeta: AppMeta): Any? {
    sdkInstance.logger.log { "InApp_InAppRepository fetchTestCampaign() : $campaignId, $deviceType, $appMeta" }
    return ResultFailure("Test in-app campaigns can't be fetched: the SDK has no end point for them.")
}
