package trigger

import kotlinx.serialization.json.JsonObject

/** A request for campaigns' stats: the campaigns, the screen, its identifiers and contexts. */
class CampaignStatsRequest(
    val campaigns: List<CampaignStats>,
    val identifiers: JsonObject,
    val contexts: List<String>,
    val screenName: String,
    val queryParams: EventTriggerRequest.QueryParams,
) {
    class CampaignStats(val meta: Meta)

    class Meta(val campaignId: String, val campaignContext: EventTriggerRequest.CampaignContext?)
}
