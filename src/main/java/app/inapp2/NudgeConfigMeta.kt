/*
 * Adds a screen position to in-app metadata and passes every other argument unchanged to
 * InAppConfigMeta, so the two share all their other fields.
 */
package app.inapp2

import app.campaign2.CampaignData
import com.moengage.inapp.internal.model.enums.InAppType
import com.moengage.inapp.model.enums.InAppPosition
import inapp.model.PrimaryContainer

class NudgeConfigMeta(
    instanceId: String,
    campaignId: String,
    containerId: Int,
    supportedOrientations: Set<Int>,
    val position: InAppPosition,
    inAppType: InAppType,
    templateType: String,
    campaignName: String,
    campaignContext: CampaignData,
    primaryContainer: PrimaryContainer?,
) : InAppConfigMeta(
    instanceId = instanceId,
    campaignId = campaignId,
    containerId = containerId,
    supportedOrientations = supportedOrientations,
    inAppType = inAppType,
    templateType = templateType,
    campaignName = campaignName,
    campaignContext = campaignContext,
    primaryContainer = primaryContainer,
) {
    override fun toString(): String {
        // The position comes first, followed by the parent's text, for example
        // NudgeConfigMeta(position=BOTTOM, InAppConfigMeta(instanceId=...)).
        return "NudgeConfigMeta(position=$position, ${super.toString()})"
    }
}
