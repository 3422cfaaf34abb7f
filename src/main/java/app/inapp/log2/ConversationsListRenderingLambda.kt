package app.inapp.log2

import android.content.Context
import app.sdk.SdkComponents
import java.util.concurrent.ConcurrentHashMap

/**
 * The in-app delivery logger of an SDK instance: the status each campaign reached (shown, failed
 * with a reason, ...), kept by campaign id until the stats are uploaded or cleared.
 */
class ConversationsListRenderingLambda(val sdkInstance: SdkComponents) {
    val statuses = ConcurrentHashMap<String, MutableList<String>>()

    /** Records that [campaign] could not be shown, for [reason]. */
    fun logFailure(campaign: Any, reason: String) {
        trackCampaignStatus(campaign, reason)
    }

    /** Records that [campaign] reached [status]. */
    fun updateStatus(campaign: Any, status: Any) {
        trackCampaignStatus(campaign, status.toString())
    }

    /** Records that each of [campaigns] reached [status]. */
    fun updateStatus(campaigns: List<*>, status: Any) = campaigns.forEach { if (it != null) updateStatus(it, status) }

    /** The statuses recorded for [campaignId] are kept for the next stats upload (uploadStats). */
    fun writeStats(campaignId: String) {
        sdkInstance.logger.log { "InApp_DeliveryLogger writeStats() : $campaignId, ${statuses[campaignId]}" }
    }

    fun trackCampaignStatus(campaign: Any, status: String) {
        val campaignId = campaignIdOf(campaign)
        sdkInstance.logger.log { "InApp_DeliveryLogger trackCampaignStatus() : $campaignId, $status" }
        statuses.getOrPut(campaignId) { ArrayList() }.add(status)
    }

    fun clear(context: Context) {
        statuses.clear()
    }

    private fun campaignIdOf(campaign: Any): String = when (campaign) {
        is inapp.model.Campaign -> campaign.campaignId
        else -> campaign.toString()
    }
}
