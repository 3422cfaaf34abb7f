package inapp.model

/** What identifies a campaign wherever it is handled: its id. */
abstract class CampaignBase(@JvmField val campaignId: String)
