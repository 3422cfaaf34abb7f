package inapp.model

import app.campaign2.CampaignData
import com.moengage.inapp.internal.model.enums.InAppType

/**
 * What every campaign payload carries, native, HTML or self-handled: the payload classes take it
 * from a parsed campaign through the copy constructor.
 */
open class Campaign(
    campaignId: String,
    val campaignName: String,
    val templateType: String,
    val supportedOrientations: Set<Int>,
    val inAppType: InAppType,
    val campaignContext: CampaignData,
) : CampaignBase(campaignId) {
    constructor(campaign: Campaign) : this(
        campaign.campaignId,
        campaign.campaignName,
        campaign.templateType,
        campaign.supportedOrientations,
        campaign.inAppType,
        campaign.campaignContext,
    ) {
        autoDismissInterval = campaign.autoDismissInterval
    }

    /** The campaign's type (native or HTML), under the name the configuration change log reads. */
    val status: InAppType get() = inAppType

    /** Seconds after which the shown campaign dismisses itself; 0 keeps it until it is closed. */
    @JvmField
    var autoDismissInterval: Long = 0L

    override fun toString(): String =
        "Campaign(campaignId=$campaignId, campaignName=$campaignName, templateType=$templateType" +
            ", supportedOrientations=$supportedOrientations, inAppType=$inAppType, campaignContext=$campaignContext)"
}
