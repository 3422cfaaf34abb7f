package inapp.state

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.b0_2
import app.dispatch.DispatchTask
import app.inapp.log2.ViewHandlerDebugMessage
import app.inapp2.InAppConfigMeta
import app.sdk.SdkComponents

/** The view handler ([b0_2], holding its SDK instance in b) takes a dismissed in-app's [view] off the screen. */
internal fun b0_2.R(context: Context, view: View, meta: InAppConfigMeta, activityName: String?) {
    (b as SdkComponents).logger.log(message = ViewHandlerDebugMessage(this, 0))
    (view.parent as? ViewGroup)?.removeView(view)
}

/** The view handler ends a dismissal on the screen [activityName]: the in-app's state and holders, then its DISMISS lifecycle (DispatchTask's kind 24). */
internal fun b0_2.E(meta: InAppConfigMeta, activityName: String?, context: Context) =
    DispatchTask(this, context, meta, activityName, 24).run()
