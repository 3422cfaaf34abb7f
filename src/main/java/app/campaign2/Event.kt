package app.campaign2

import inapp.CampaignCallbackHolder
import moe.welrolor.AccountMeta

/** A self-handled in-app campaign for the app to show: which campaign, whose account, and its payload. */
internal data class Event(
    val campaign: CampaignCallbackHolder,
    val accountMeta: AccountMeta,
    val selfHandledCampaign: SelfHandledCampaign,
)
