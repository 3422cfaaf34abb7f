package io.flutter.plugins.firebase.core

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import app.campaign3.CampaignStorage
import app.inapp.log2.InAppController
import app.inapp.log2.InAppInstanceRegistry
import app.inapp.log2.InAppStateManager
import app.inapp.log2.InAppUtils
import app.inapp.log2.InstanceCache
import app.inapp.view.HtmlInAppViewEngine
import app.internal.InternalHelpers
import app.pending.ResultEmitter
import app.sdk.Dimensions
import app.sdk.SdkComponents
import inapp.InAppDisplayQueue
import inapp.model.Campaign
import inapp.model.HtmlCampaignPayload
import inapp.model.NudgeSettings
import inapp.prepareEvaluation
import inapp.setShowInProgress
import inapp.state.InAppViews
import selfhandled.SelfHandledLogMeta

// The task runner's in-app steps (kinds 13 and 14) and the click tracker's storage check, written
// over the parts that do the work.

/** The instance's display handler: its in-app controller. */
internal fun InAppInstanceRegistry.getDisplayHandler(sdkInstance: SdkComponents): InAppController = getController(sdkInstance)

/** Sets the instance's in-app display up on its display manager, as a manual evaluation does. */
internal fun InAppController.prepareForDisplay(context: Context) = InAppUtils.prepareEvaluation(context, sdkInstance)

/** Forgets the in-apps recorded as shown before, as a failed show does. */
internal fun InAppController.resetForDisplay(context: Context) {
    InAppViews.currentCampaign = null
    InAppViews.views.clear()
}

/** Lets the controller show in-apps again after a session timeout paused it. */
internal fun InAppController.resetDisplayState() = setPaused(false)

/** Ends the display asked for by [logMeta]: the display queue's slot is freed and its next in-app shown. */
internal fun InAppController.completeDisplay(context: Context, logMeta: SelfHandledLogMeta) {
    sdkInstance.logger.log { "$tag completeDisplay(): ${logMeta.data}" }
    InAppStateManager.setShowInProgress(false)
    InAppDisplayQueue.instance?.showNext()
}

/** Drops the auto-dismiss of [campaignId] on [activityName] in the instance's view handler. */
internal fun InAppController.O(activityName: String, campaignId: String) =
    InstanceCache.controllerFor(sdkInstance).viewHandler.O(activityName, campaignId)

/** Builds the view of an HTML in-app laid out against [settings] on the current activity; failures reach [emitter]. */
internal fun InAppController.o(payload: HtmlCampaignPayload, settings: NudgeSettings, emitter: ResultEmitter?): View? =
    HtmlInAppViewEngine(InAppStateManager.requireActivity(), sdkInstance, payload, settings, emitter).createInApp()

/** Adds an in-app's [view] to [activity]'s window, starts its auto-dismiss and, unless [isSilent], tracks it as shown. */
internal fun InAppController.f(activity: Activity, view: View, payload: Campaign, isSilent: Boolean, emitter: ResultEmitter?) {
    val root = activity.window.decorView.findViewById<View>(android.R.id.content).rootView as FrameLayout
    root.addView(view)
    InstanceCache.controllerFor(sdkInstance).viewHandler.j(root, payload, view, activity)
    if (!isSilent) showInApp2(activity, payload, emitter)
    InAppViews.addCampaignView(sdkInstance, activity.applicationContext, payload.campaignId, view)
}

/** What an in-app is laid out against: the screen's size and the heights of the status and navigation bars. */
internal fun InAppUtils.getScreenData(context: Context): NudgeSettings {
    val resources = context.resources
    fun barHeight(name: String): Int =
        resources.getIdentifier(name, "dimen", "android").let { if (it > 0) resources.getDimensionPixelSize(it) else 0 }
    val metrics = resources.displayMetrics
    return NudgeSettings(Dimensions(metrics.widthPixels, metrics.heightPixels), barHeight("status_bar_height"), barHeight("navigation_bar_height"))
}

/** The campaign storage's state: blocked while the SDK is disabled, when its own click request refuses to run. */
internal val CampaignStorage.state: CampaignStorage get() = this

internal fun CampaignStorage.isBlocked(): Boolean = !InternalHelpers.isSdkEnabled(sdkInstance)
