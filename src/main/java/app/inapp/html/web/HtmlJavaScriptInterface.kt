package app.inapp.html.web

import android.app.Activity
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
}
