package app.inapp.html

import app.sdk.SdkComponents
import inapp.model.HtmlCampaignPayload
import inapp.model.NudgeSettings
import moe.welrolor.MoERequestFailure

/**
 * Shows an HTML in-app's [payload] for [sdkInstance] in a web view (the step that builds it is
 * app.inapp.log2.LogMessageSupplier's kind 20); [renderListener] hears when the page can't be shown.
 */
open class HtmlViewEngine(
    @JvmField val sdkInstance: SdkComponents,
    @JvmField val payload: HtmlCampaignPayload,
    @JvmField val viewCreationMeta: NudgeSettings,
) {
    var renderListener: RenderListener? = null

    /** Hears that an HTML in-app could not be rendered. */
    fun interface RenderListener {
        fun onFailure(failure: MoERequestFailure)
    }
}
