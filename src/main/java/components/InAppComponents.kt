package components

import android.content.Context
import app.inapp.log2.InAppInstanceRegistry
import app.sdk.SdkComponents
import inapp.campaign.InAppCampaign
import inapp.model.Campaign

/** The session-start job's parts of an SDK instance: its in-app repository, controller and the synced payloads. */
class InAppComponents(val context: Context, val sdkInstance: SdkComponents, val kind: Int) {
    val viewBuilder: Any get() = InAppInstanceRegistry.getDisplayManager(context, sdkInstance)

    val controller: Any get() = InAppInstanceRegistry.getController(sdkInstance)

    /** The synced payload of [campaign] ([triggerMeta]: the event that triggered it, if any). */
    internal fun fetchPayload(campaign: InAppCampaign, triggerMeta: Any?): PayloadFetch =
        PayloadFetch(InAppInstanceRegistry.getCampaignState(sdkInstance).generalCampaigns
            .firstOrNull { it.campaignId == campaign.campaignMeta.campaignId })

    /** A payload fetch's outcome: the payload, or null when there is none. */
    class PayloadFetch(private val payload: Campaign?) {
        fun resolve(): Campaign? = payload
    }
}
