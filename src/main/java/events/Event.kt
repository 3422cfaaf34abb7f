package events

import app.campaign2.CampaignData

/** An event about one campaign: the campaign's data. */
class Event(val campaignData: CampaignData)
