package inapp

import app.sdk.SdkComponents
import inapp.campaign.CampaignMeta

/** The trigger evaluator's answer for the in-app campaign [campaignId] of an SDK instance (its failure is TaskRunnable's kind 21). */
class TriggeredInAppHandler(val sdkInstance: SdkComponents, val campaignId: String) {
    val tag = "InApp_TriggeredInAppHandler"

    /** The campaigns of [metas], by id, as the delivery logger records them. */
    internal fun toCampaigns(metas: Set<CampaignMeta>): List<String> = metas.map { it.campaignId }
}
