package app.inapp.log2

import app.sdk.SdkComponents
import inapp.state.InAppState

/**
 * The in-app campaigns of an SDK instance that wait to be shown, keyed by campaign id in the
 * instance's in-app state.
 */
class CampaignManager(val sdkInstance: SdkComponents) {

    /** Drops a waiting campaign; false when there was none. */
    fun removeCampaign(campaignId: String): Boolean =
        InAppInstanceRegistry.getCampaignState(sdkInstance).campaignsById.remove(campaignId) != null

    companion object {
        /** The waiting campaign [campaignId] of [state], if any. */
        fun getCampaignMeta(state: InAppState, campaignId: String): CampaignTask? = state.campaignsById[campaignId]

        /** The status recorded for [campaignId] in [state], if any. */
        fun getCampaignStatus(state: InAppState, campaignId: String): Any? = state.campaignStates[campaignId]
    }
}
