package callback

/** The campaign an in-app lifecycle callback is about: its id, its name and its context. */
data class CampaignCallbackHolder(
    val campaignId: Any?,
    val campaignName: String?,
    val campaignContext: Any?,
)
