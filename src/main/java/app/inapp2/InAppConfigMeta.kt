/*
 * Holds the metadata shared by every kind of in-app display: instance, campaign and container IDs,
 * supported orientations, type, template, name, context and an optional primary container.
 * Subclasses add their own fields and wrap this toString output inside theirs.
 */
package app.inapp2

import app.campaign2.CampaignData
import com.moengage.inapp.internal.model.enums.InAppType
import inapp.model.PrimaryContainer

open class InAppConfigMeta(
    val instanceId: String,
    @JvmField val campaignId: String,
    val containerId: Int,
    val supportedOrientations: Set<Int>,
    @JvmField val inAppType: InAppType,
    val templateType: String,
    val campaignName: String,
    val campaignContext: CampaignData,
    @JvmField val primaryContainer: PrimaryContainer?
) {
    override fun toString(): String {
        return "InAppConfigMeta(instanceId=$instanceId, campaignId=$campaignId, containerId=$containerId" +
            ", supportedOrientations=$supportedOrientations, inAppType=$inAppType, templateType=$templateType" +
            ", campaignName=$campaignName, campaignContext=$campaignContext, primaryContainer=$primaryContainer)"
    }
}
