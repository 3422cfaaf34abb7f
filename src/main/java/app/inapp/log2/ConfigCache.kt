package app.inapp.log2

import app.sdk.SdkComponents
import inapp.state.HtmlWebSettings

/** The in-app module's settings for the WebView that shows HTML in-apps, as the warm-up reads them. */
object ConfigCache {
    fun getConfig(sdkInstance: SdkComponents): WebViewConfig =
        WebViewConfig(InAppInstanceRegistry.getCampaignState(sdkInstance).webSettings)

    /** An SDK instance's HTML in-app web settings ([HtmlWebSettings]) under the names the warm-up reads. */
    class WebViewConfig(private val settings: HtmlWebSettings) {
        val javaScriptConfig: JavaScriptConfig get() = JavaScriptConfig(settings.javaScriptEnabled)
    }

    class JavaScriptConfig(val enabled: Boolean)
}
