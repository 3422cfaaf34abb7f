package shownevent

import com.moengage.inapp.model.enums.InAppPosition
import com.moengage.inapp.model.enums.InAppType

/** An in-app shown at a position (a nudge or positioned HTML in-app). */
data class CampaignShownEvent(
    val campaignName: String,
    val campaignId: String,
    val inAppType: InAppType,
    val position: InAppPosition,
)
