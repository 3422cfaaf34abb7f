package app.inapp.log2

import app.sdk.SdkComponents
import inapp.model.HtmlCampaignPayload

/** Records the in-app module's failures in the SDK instance's log. */
internal object InAppErrorTracker {
    fun trackRenderFailure(throwable: Throwable, payload: HtmlCampaignPayload, sdkInstance: SdkComponents) {
        sdkInstance.logger.log(1, throwable) { "InApp_11.2.0_InAppErrorTracker trackRenderFailure() : campaign: ${payload.campaignId}" }
    }
}
