package campaigns

import app.sdk.SdkComponents
import cache.InstanceCache
import inapp.campaign.InAppCampaign
import inapp.model.CampaignPayload
import inapp.state.CampaignDataContainer
import java.util.concurrent.ConcurrentHashMap

/**
 * The in-app campaigns an SDK instance keeps in memory, by campaign id: their payloads, ready to
 * show, and the campaigns with their display rules, which the instance's repository hands out.
 */
object CampaignCache {
    private val payloads = InstanceCache(2)
    private val campaigns = InstanceCache(2)

    @Suppress("UNCHECKED_CAST")
    fun getPayloads(sdkInstance: SdkComponents): MutableMap<String, CampaignPayload> =
        payloads.getOrCreate(sdkInstance.instanceConfig.instanceId) { ConcurrentHashMap<String, CampaignPayload>() }
            as MutableMap<String, CampaignPayload>

    @Suppress("UNCHECKED_CAST")
    internal fun getCampaigns(sdkInstance: SdkComponents): MutableMap<String, InAppCampaign> =
        campaigns.getOrCreate(sdkInstance.instanceConfig.instanceId) { ConcurrentHashMap<String, InAppCampaign>() }
            as MutableMap<String, InAppCampaign>
}

/** The campaign [campaignId] of the repository's instance, or null when it keeps none. */
internal fun CampaignDataContainer.getCampaign(campaignId: String): InAppCampaign? =
    CampaignCache.getCampaigns(sdkInstance)[campaignId]
