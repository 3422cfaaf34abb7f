/*
 * Builds in-app metadata from an HTML campaign payload, copying its campaign ID, orientations,
 * type, template, name and context into the parent, keeping the payload as an overridable property
 * and always leaving primaryContainer null.
 */
package app.inapp2

import inapp.model.HtmlCampaignPayload

open class HtmlInAppConfigMeta(
    instanceId: String,
    open val campaignPayload: HtmlCampaignPayload,
    containerId: Int,
) : InAppConfigMeta(
    instanceId = instanceId,
    campaignId = campaignPayload.campaignId,
    containerId = containerId,
    supportedOrientations = campaignPayload.supportedOrientations,
    inAppType = campaignPayload.inAppType,
    templateType = campaignPayload.templateType,
    campaignName = campaignPayload.campaignName,
    campaignContext = campaignPayload.campaignContext,
    primaryContainer = null,
) {
    /**
     * Being final, this format is shared by every subclass.
     */
    final override fun toString(): String {
        return "HtmlInAppConfigMeta(campaignPayload=$campaignPayload, ${super.toString()})"
    }
}
