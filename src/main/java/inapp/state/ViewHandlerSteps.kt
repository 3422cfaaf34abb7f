package inapp.state

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.lifecycle.b0_2
import app.dispatch.DispatchTask
import app.inapp.log2.DismissLog
import app.inapp.log2.InAppUtils
import app.sdk.SdkComponents
import inapp.model.Campaign
import app.trigger.evaluator.EvaluatorMultiLogSupplier
import app.inapp2.InAppConfigMeta

/**
 * The view handler ([b0_2], holding its SDK instance in b) takes a dismissed in-app's [view] off the
 * screen, a native one with its exit animation (EvaluatorMultiLogSupplier kind 5).
 */
internal fun b0_2.R(context: Context, view: View, meta: InAppConfigMeta, activityName: String?) {
    EvaluatorMultiLogSupplier(meta, this, context, view, 5).invoke()
}

/** The view handler ends a dismissal on the screen [activityName]: the in-app's state and holders, then its DISMISS lifecycle (DispatchTask's kind 24). */
internal fun b0_2.E(meta: InAppConfigMeta, activityName: String?, context: Context) =
    DispatchTask(this, context, meta, activityName, 24).run()

/**
 * The view handler dismisses [campaign]'s in-app [view] on [activity] as the auto-dismiss does
 * (inapp.state.InAppTask kind 2): the view leaves, its DISMISS lifecycle runs (which lets an in-app
 * shown from a push go) and its auto-dismiss is dropped.
 */
internal fun b0_2.dismissInApp(activity: Activity, view: View, campaign: Campaign) {
    val meta = InAppUtils.createConfigMeta(b as SdkComponents, campaign)
    (b as SdkComponents).logger.log(message = DismissLog(this, meta, 2))
    R(activity, view, meta, activity.javaClass.name)
    E(meta, activity.javaClass.name, activity.applicationContext)
    O(activity.javaClass.name, campaign.campaignId)
}
