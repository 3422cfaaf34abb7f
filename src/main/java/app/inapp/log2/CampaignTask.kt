package app.inapp.log2

import inapp.model.Campaign
import java.util.concurrent.ScheduledFuture

/** A campaign whose display is scheduled, and the future that shows it. */
class CampaignTask(val campaign: Campaign, val future: ScheduledFuture<*>)
