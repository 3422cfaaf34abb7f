/*
 * Runs the last checks before an in-app view is attached to an activity, then attaches it and
 * records it. In order, the checks are: display blocked, another intrusive in-app visible,
 * orientation, and for nudges the position and per-screen limit. Each refusal posts a failure to
 * the optional ResultEmitter and returns, and most also log a failure code through the delivery
 * logger. After a successful add, the controller is told for non-silent shows, native views get
 * accessibility handling, and the view is registered per campaign. Any throwable inside the checks
 * or the attach is logged, reported through ReportManager and posted as an exception.
 */
package app.inapp.log2

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.b0_2
import app.campaign2.CampaignFailureReason
import app.firestore.proto.SdkUtils
import inapp.model.Campaign
import inapp.model.CampaignPayload
import app.inapp.model.CampaignSelfHandled
import app.types.ReportManager
import inapp.state.InAppViews
import app.logger.Logger
import app.request.FailureCode
import moe.welrolor.MoERequestFailure
import app.pending.ResultEmitter
import app.sdk.SdkComponents
import com.moengage.inapp.internal.model.enums.InAppType

class ShowInAppOnScreen(
    val holder: b0_2,
    val payload: CampaignPayload,
    val isSilent: Boolean,
    val callback: ResultEmitter?,
    val activity: Activity,
    val view: View
) : () -> Unit {

    override fun invoke() {
        val campaignHolder = this.holder
        // This cast runs before the try, so a holder whose b is not SdkComponents throws out of
        // invoke, and the callback is never told.
        val sdkInstance = holder.b as SdkComponents
        val campaignPayload = this.payload
        val resultEmitter = this.callback
        val currentActivity = this.activity
        val inAppView = this.view

        try {
            // This check runs first. It returns without a delivery log, but posts an error to the
            // callback.
            if (InAppInstanceRegistry.getCampaignState(sdkInstance).isDisplayBlocked) {
                Logger.print(sdkInstance.logger, 0, null, ViewHandlerDebugMessage(campaignHolder, 5), 7)
                resultEmitter?.postError(
                    MoERequestFailure(FailureCode, "In-app display is blocked", null)
                )
                return
            }
            val isNonIntrusive = campaignPayload.campaignType == "NON_INTRUSIVE"
            // Applies only to non-nudge, non-silent campaigns. A second popup while isInAppVisible
            // is true fails with IMP_ANTR_CMP_VISB, while a nudge or a silent show passes on.
            if (isNonIntrusive.not() && InAppStateManager.isInAppVisible && isSilent.not()) {
                Logger.print(sdkInstance.logger, 0, null, ViewHandlerMessage(campaignHolder, campaignPayload, 4), 7)
                InAppInstanceRegistry.getDeliveryLogger(sdkInstance).logFailure(
                    campaignPayload,
                    "IMP_ANTR_CMP_VISB"
                )
                resultEmitter?.postError(
                    MoERequestFailure(FailureCode, "Another in-app is already visible on the screen", null)
                )
                return
            }
            // Compares against the activity's current configuration. A silent show skips the
            // failure log but still posts the error.
            if (InAppUtils.isOrientationSupported(
                    currentActivity.resources.configuration.orientation,
                    campaignPayload.supportedOrientations
                ).not()
            ) {
                Logger.print(sdkInstance.logger, 0, null, ViewHandlerMessage(campaignHolder, campaignPayload, 5), 7)
                if (isSilent.not()) {
                    InAppInstanceRegistry.getDeliveryLogger(sdkInstance).logFailure(campaignPayload, "IMP_ORT_UNSPP")
                }
                resultEmitter?.postError(
                    MoERequestFailure(FailureCode, "Orientation changed since campaign evaluation", null)
                )
                return
            }
            val currentActivityName = currentActivity.javaClass.name
            // Position is tested before the limit, so a nudge aimed at a taken or bottom-blocked
            // position reports IMP_NUDGE_PSTN_UNAVL even on a full screen. For example, with
            // BOTTOM shown, a nudge whose position has ordinal 3 or 4 is refused.
            if (campaignPayload.campaignType == "NON_INTRUSIVE") {
                val position = when (campaignPayload) {
                    is Campaign -> campaignPayload.position
                    is CampaignSelfHandled -> campaignPayload.position
                    else -> throw IllegalArgumentException("Invalid payload type for Non-Intrusive InApp ")
                }
                if (InAppStateManager.isPositionOccupied(position, currentActivityName) || 
                    InAppStateManager.isPositionBlockedByBottom(position, currentActivityName)) {
                    InAppInstanceRegistry.getDeliveryLogger(sdkInstance).logFailure(
                        campaignPayload,
                        "IMP_NUDGE_PSTN_UNAVL"
                    )
                    Logger.print(
                        sdkInstance.logger,
                        0,
                        null,
                        DuplicateCheckLambda(campaignHolder, position, campaignPayload, 17),
                        7
                    )
                    resultEmitter?.postError(
                        MoERequestFailure(FailureCode, "Nudge position $position is occupied by another campaign", null)
                    )
                    return
                }
                if (InAppStateManager.hasReachedNudgeLimit(currentActivityName)) {
                    InAppInstanceRegistry.getDeliveryLogger(sdkInstance).logFailure(
                        campaignPayload,
                        "IMP_NUDGE_SCR_MAX_SHW_LMT"
                    )
                    Logger.print(sdkInstance.logger, 0, null, ViewHandlerMessage(campaignHolder, campaignPayload, 6), 7)
                    resultEmitter?.postError(
                        MoERequestFailure(FailureCode, "Max nudge display limit reached on the current screen", null)
                    )
                    return
                }
            }
            // The root view of the content view must be a FrameLayout; otherwise the cast throws
            // and the catch reports the failure.
            val rootView = currentActivity.window.decorView.findViewById<View>(android.R.id.content).rootView as FrameLayout
            // A false result already has the processing entry removed inside addInAppToLayout. On
            // success the nudge position or visibility flag is recorded before the steps below
            // run.
            if (!InAppStateManager.addInAppToLayout(rootView, inAppView, campaignPayload, sdkInstance, currentActivityName)) {
                Logger.print(sdkInstance.logger, 0, null, ViewHandlerDebugMessage(campaignHolder, 6), 7)
                resultEmitter?.postError(
                    MoERequestFailure(CampaignFailureReason, "Failed to add in-app to the view hierarchy", null)
                )
                return
            }
            campaignHolder.j(rootView, campaignPayload, inAppView, currentActivity)
            // Only this call receives the emitter on success, so a silent show that succeeds posts
            // nothing to it here.
            if (isSilent.not()) {
                InAppInstanceRegistry.getViewHandler(sdkInstance).onInAppShown(currentActivity, campaignPayload, resultEmitter)
            }
            // For native views, the announcement and PostRunnable(17, …) are queued on the view's
            // message queue and run after invoke returns.
            if (campaignPayload.inAppType == InAppType.NATIVE) {
                inAppView.announceForAccessibility("Popup has appeared")
                inAppView.post(PostRunnable(17, inAppView, campaignPayload))
            }
            // Registers the view under its campaign id with the application context. It runs last,
            // so a failure earlier in the success path skips it.
            InAppViews.addCampaignView(sdkInstance, currentActivity.applicationContext, campaignPayload.campaignId, inAppView)
        } catch (th2: Throwable) {
            Logger.print(sdkInstance.logger, 1, th2, ViewHandlerDebugMessage(campaignHolder, 7), 4)
            ReportManager.reportFailure(sdkInstance, campaignPayload)
            resultEmitter?.postException(th2)
        }
    }
}
