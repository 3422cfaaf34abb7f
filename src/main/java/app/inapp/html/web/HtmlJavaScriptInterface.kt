package app.inapp.html.web

import action.Action
import android.app.Activity
import android.view.View
import android.webkit.JavascriptInterface
import app.sdk.SdkComponents
import handler.ActionHandler
import inapp.model.HtmlCampaignPayload
import inapp.model.NudgeSettings

/**
 * The object an HTML in-app's page reaches as "moengageInternal": the page's actions run on
 * [activity] through [actionHandler].
 */
class HtmlJavaScriptInterface(
    val activity: Activity,
    val payload: HtmlCampaignPayload,
    val viewCreationMeta: NudgeSettings,
    val sdkInstance: SdkComponents,
) {
    val actionHandler = ActionHandler(activity, sdkInstance)

    /** The in-app's view that the page is shown in, once it is made: the page's actions act on it. */
    @JvmField
    var inAppView: View? = null

    /** Performs [action] that the page asked for (a dismiss, ...) on the in-app's view; nothing before the view is there. */
    fun onAction(action: Action) {
        actionHandler.execute(inAppView ?: return, action, payload)
    }

    /** The page's close: the in-app is dismissed on the main thread (ui.TaskRunner's kind 5). */
    @JavascriptInterface
    fun dismiss() {
        activity.runOnUiThread(ui.TaskRunner(this, 5))
    }
}
