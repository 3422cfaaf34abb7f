package inapp

import android.content.Context
import app.inapp.log2.InAppInstanceRegistry
import app.inapp.log2.InAppStateManager
import app.inapp.log2.InAppUtils
import app.inapp.log2.campaignType
import app.pending.ResultEmitter
import app.sdk.SdkComponents
import inapp.model.CampaignPayload

/** Shows campaigns that a change of the app's state made due, after the checks of [sdkInstance]'s view handling. */
class InAppDisplayer(val sdkInstance: SdkComponents) {
    /**
     * Whether [payload] may show now: in-apps are enabled, display is not blocked, and no other
     * in-app is visible unless [payload] is non-intrusive. A refusal is told to [callback].
     */
    fun canShow(context: Context, payload: CampaignPayload, callback: ResultEmitter?): Boolean {
        val reason = when {
            !InAppUtils.canShowInApp(context, sdkInstance) -> "in-apps are disabled"
            InAppInstanceRegistry.getCampaignState(sdkInstance).isDisplayBlocked -> "display is blocked"
            payload.campaignType != "NON_INTRUSIVE" && InAppStateManager.isInAppVisible -> "another in-app is visible"
            else -> return true
        }
        sdkInstance.logger.log { "InApp_InAppDisplayer canShow() : ${payload.campaignId} cannot show, $reason" }
        callback?.postException(IllegalStateException(reason))
        return false
    }

    companion object {
        /** Shows [payload] on the current screen; [reason] names the change that made it due. */
        fun showCampaign(context: Context, sdkInstance: SdkComponents, payload: CampaignPayload, reason: String) {
            val activity = InAppStateManager.currentActivityOrNull() ?: return
            sdkInstance.logger.log { "InApp_InAppDisplayer showCampaign() : ${payload.campaignId} on ${activity.javaClass.name}, $reason" }
            InAppInstanceRegistry.getViewHandler(sdkInstance).show(context, payload, null)
        }
    }
}
