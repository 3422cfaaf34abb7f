package shownevent

import com.moengage.inapp.model.enums.InAppType

/** An in-app shown on its own. */
data class CampaignShownEventBasic(
    val campaignName: String,
    val campaignId: String,
    val inAppType: InAppType,
)
