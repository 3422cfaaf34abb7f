package campaignstate

/** The in-app on the screen: its id, type, sub-type and status. */
data class ActiveCampaign(
    val campaignId: String,
    val campaignType: Any?,
    val campaignSubType: Any?,
    val status: Any?,
)
