package app.inapp.log2

import app.sdk.SdkComponents
import inapp.campaign.InAppCampaign
import inapp.model.Campaign
import inapp.model.CampaignPayload
import inapp2.ActivePushToInApp

/**
 * The in-app campaigns of its SDK instance ([instance]) that a push brought: those that wait to be
 * shown (CampaignManager.kt reads and drops them) and [activePushToInApp], the one a push showed,
 * which keeps other campaigns from its position until it is dismissed.
 */
class PushToInAppEventTriggerHandler @JvmOverloads constructor(@JvmField val instance: Any? = null) {
    /** The in-app that a push showed and that is still on the screen. */
    @Volatile
    var activePushToInApp: ActivePushToInApp? = null

    /** [campaign], which a push brought (its push campaign isn't handed on with it), is shown. */
    fun onPushToInAppShown(campaign: Campaign) {
        activePushToInApp = ActivePushToInApp(campaign.campaignId, campaign.templateType, (campaign as? CampaignPayload)?.position, null)
    }

    /** The in-app [campaignId] left the screen: when it is the one a push showed, it blocks no more. */
    fun updateActivePushToInAppOnLifecycle(campaignId: String) {
        (instance as SdkComponents).logger.log(message = PushToInAppTriggerLogMessage(this, 2))
        if (activePushToInApp?.campaignId == campaignId) activePushToInApp = null
    }

    /**
     * Whether [campaign] may not show because the in-app that a push showed holds its place
     * ([ActivePushToInApp.matchesPosition]); the delivery logger logs the impression it blocked.
     */
    internal fun isBlockedByActivePushToInApp(campaign: InAppCampaign): Boolean {
        val active = activePushToInApp ?: return false
        val meta = campaign.campaignMeta
        if (meta.campaignId == active.campaignId || !active.matchesPosition(meta.position, meta.templateType)) return false
        (instance as SdkComponents).logger.log(message = LogMessageSupplier(null, campaign, active, 1))
        return true
    }

    companion object
}
