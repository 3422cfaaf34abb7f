package inapp

import app.campaign2.CampaignData

/** The identity of an in-app campaign handed to the app: its id, its name and its context. */
data class CampaignCallbackHolder(
    val campaignId: String,
    val campaignName: String,
    val campaignContext: CampaignData,
)
