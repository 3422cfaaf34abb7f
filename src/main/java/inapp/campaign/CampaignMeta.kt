/*
 * Bundles a campaign's identity, timing, display and delivery controls, optional trigger, context
 * and type, and targeting attributes into one immutable value.
 */
package inapp.campaign

import app.campaign2.CampaignData
import com.moengage.inapp.internal.model.enums.CampaignSubType
import com.moengage.inapp.internal.model.enums.InAppType
import com.moengage.inapp.model.enums.InAppPosition

internal data class CampaignMeta(
    @JvmField val campaignId: String,
    val campaignName: String,
    val expiryTime: Long,
    val lastUpdatedTime: Long,
    val displayControl: DisplayControl,
    val templateType: String,
    val deliveryControl: DeliveryControl,
    val trigger: Trigger?,
    val campaignContext: CampaignData?,
    val inAppType: InAppType?,
    val supportedOrientations: Set<String>,
    val campaignSubType: CampaignSubType,
    @JvmField val position: InAppPosition?,
    val isTestCampaign: Boolean,
    val tags: Set<String>
)
