package filters

/** Decides whether a campaign, by its payload and id, passes. */
fun interface CampaignFilter {
    fun accepts(payload: Any?, campaignId: String): Boolean
}
