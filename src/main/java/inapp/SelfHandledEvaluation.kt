package inapp

import android.content.Context
import app.inapp.log2.CampaignFetchCallback
import app.inapp.log2.CampaignUtils
import app.inapp.log2.InAppInstanceRegistry
import app.inapp.log2.InAppUtils
import app.inapp.log2.attach
import app.sdk.SdkComponents
import components.InAppComponents
import inapp.campaign.InAppCampaign
import inapp.model.Campaign
import inapp.model.SelfHandledCampaignPayload

/** The synced payloads of self-handled campaigns that a manual evaluation found. */
class SelfHandledPayloads(val payloads: List<Campaign>)

internal val InAppComponents.tag: String get() = "InApp_InAppComponents"

/** The self-handled campaigns among [campaigns]. */
internal fun InAppComponents.getSelfHandledCampaigns(campaigns: List<InAppCampaign>): List<InAppCampaign> =
    campaigns.filter { it.campaignMeta.templateType == "SELF_HANDLED" }

/** The synced payloads of [campaigns]; null when any of them has none. */
internal fun InAppComponents.fetchSelfHandledPayloads(campaigns: List<InAppCampaign>): SelfHandledPayloads? =
    SelfHandledPayloads(campaigns.map { fetchPayload(it, null).resolve() ?: return null })

/** Sets the instance's in-app display up on its display manager, unless that was done already. */
internal fun InAppUtils.prepareEvaluation(context: Context, sdkInstance: SdkComponents) {
    if (!InAppInstanceRegistry.getViewHandler(sdkInstance).initialization.isComplete()) {
        InAppInstanceRegistry.getCampaignState(sdkInstance).attach(InAppInstanceRegistry.getDisplayManager(context, sdkInstance))
    }
}

/** Hands a manually evaluated self-handled campaign (none when null) to its callback. */
internal fun InAppUtils.notifySelfHandledResult(
    sdkInstance: SdkComponents,
    payload: SelfHandledCampaignPayload?,
    campaign: InAppCampaign?,
    callback: app.inapp.log2.BillingPurchaseWrapper,
) = CampaignUtils.notifyCallback(sdkInstance, payload, null, callback)

/** Hands the manually evaluated self-handled campaigns' payloads to the listener. */
internal fun InAppUtils.notifySelfHandledListResult(
    sdkInstance: SdkComponents,
    payloads: List<Campaign>,
    campaigns: List<InAppCampaign>?,
    listener: CampaignFetchCallback,
) = CampaignUtils.notifyResult(sdkInstance, payloads, null, listener)

/** Tells the listener that the self-handled campaigns could not be evaluated. */
internal fun InAppUtils.notifySelfHandledListFailure(sdkInstance: SdkComponents, error: Throwable, listener: CampaignFetchCallback) =
    CampaignUtils.notifyResult(sdkInstance, emptyList(), error, listener)
