package app.inapp.log2

import android.app.Activity
import app.bundle.ExceptionMapper
import app.nortavan.model.CurrentState
import app.sdk.SdkComponents
import com.moengage.trigger.evaluator.internal.models.CampaignFailureReason

/** Helpers of the in-app module's campaigns and the callbacks waiting on them. */
object CampaignUtils {
    /** The screen the user is on and the in-app context set for the instance, as test in-app events carry them. */
    internal fun getCurrentState(sdkInstance: SdkComponents): CurrentState =
        CurrentState(
            InAppStateManager.getCurrentActivityName() ?: "",
            InAppInstanceRegistry.getCampaignState(sdkInstance).inAppContext,
        )

    fun getOrientation(activity: Activity): Int = activity.resources.configuration.orientation

    /** Tells a waiting self-handled in-app callback, on the main thread, that there is none to show. */
    fun notifyFailure(sdkInstance: SdkComponents, callback: BillingPurchaseWrapper, error: Throwable) {
        sdkInstance.logger.log(1, error) { "InApp_CampaignUtils notifyFailure() : " }
        ExceptionMapper.runOnMainThread { callback.onSelfHandledAvailable(null) }
    }

    /** Hands a self-handled in-app's data (none when null) to its callback on the main thread. */
    fun notifyCallback(sdkInstance: SdkComponents, data: Any?, error: Throwable?, callback: BillingPurchaseWrapper) {
        sdkInstance.logger.log { "InApp_CampaignUtils notifyCallback() : $data, $error" }
        ExceptionMapper.runOnMainThread { callback.onSelfHandledAvailable(data) }
    }

    /** Hands fetched campaigns (or the error) to their callback on the main thread. */
    fun notifyResult(sdkInstance: SdkComponents, campaigns: List<Any?>, error: Throwable?, callback: CampaignFetchCallback) {
        sdkInstance.logger.log { "InApp_CampaignUtils notifyResult() : ${campaigns.size} campaigns, $error" }
        ExceptionMapper.runOnMainThread { callback.onCampaignsAvailable(campaigns, error) }
    }

    /** Ends a dismissed non-intrusive in-app's processing on the screen [activityName]. */
    fun handleDismiss(sdkInstance: SdkComponents, meta: app.inapp2.InAppConfigMeta, activityName: String) {
        sdkInstance.logger.log { "InApp_CampaignUtils handleDismiss() : ${meta.campaignId} on $activityName" }
        InAppStateManager.removeProcessingCampaign(meta.campaignId)
    }

    /** Records in the delivery logger that the trigger evaluator failed a campaign, for [reason]. */
    fun onCampaignFailure(campaignId: String, moduleContext: ModuleContext, reason: CampaignFailureReason) {
        InAppInstanceRegistry.getDeliveryLogger(moduleContext.sdkInstance).trackCampaignStatus(campaignId, reason.name)
    }
}
