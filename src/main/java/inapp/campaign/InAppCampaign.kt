/*
 * Wraps CampaignMeta with the campaign's type, status, deletion time and state.
 */
package inapp.campaign

internal data class InAppCampaign(
    val campaignType: String,
    val status: String,
    val deletionTime: Long,
    @JvmField val campaignMeta: CampaignMeta,
    val campaignState: AnalyticsService
)
