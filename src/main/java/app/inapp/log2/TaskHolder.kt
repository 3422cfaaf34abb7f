package app.inapp.log2

import inapp.campaign.CampaignMeta
import inapp.model.Campaign
import java.util.concurrent.ScheduledFuture

/** A campaign whose display is scheduled, the future that shows it, and its meta. */
class TaskHolder internal constructor(@JvmField val campaign: Campaign, val future: ScheduledFuture<*>, internal val campaignMeta: CampaignMeta)
