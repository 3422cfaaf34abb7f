package tracking

import com.moengage.inapp.model.enums.SelfHandledCampaignTrackingType

/** A self-handled campaign's tracking event as the app's listener receives it: which campaign, and what happened. */
data class CampaignTrackingEvent(
    val campaignName: String,
    val campaignId: String,
    val trackingType: SelfHandledCampaignTrackingType,
)
