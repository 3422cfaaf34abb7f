package app.inapp.log2

import app.sdk.SdkComponents
import inapp.state.InAppState

/** The in-app campaigns of an SDK instance that wait to be shown, under the name the controller uses. */
typealias CampaignManager = PushToInAppEventTriggerHandler

/** The SDK instance whose waiting campaigns these are. */
val CampaignManager.sdkInstance: SdkComponents get() = instance as SdkComponents

/** Drops a dismissed campaign: it waits no more, nor blocks as the in-app a push showed; false when none waited. */
fun CampaignManager.removeCampaign(campaignId: String): Boolean {
    updateActivePushToInAppOnLifecycle(campaignId)
    return InAppInstanceRegistry.getCampaignState(sdkInstance).campaignsById.remove(campaignId) != null
}

/** The waiting campaign [campaignId] of [state], if any. */
fun PushToInAppEventTriggerHandler.Companion.getCampaignMeta(state: InAppState, campaignId: String): TaskHolder? =
    state.campaignsById[campaignId]

/** The status recorded for [campaignId] in [state], if any. */
fun PushToInAppEventTriggerHandler.Companion.getCampaignStatus(state: InAppState, campaignId: String): Any? =
    state.campaignStates[campaignId]
