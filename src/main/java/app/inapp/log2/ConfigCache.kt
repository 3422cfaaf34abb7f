package app.inapp.log2

import app.sdk.SdkComponents
import java.util.concurrent.ConcurrentHashMap

/**
 * The in-app module's settings for the WebView that shows HTML in-apps, one per SDK instance.
 * JavaScript is on: the HTML in-apps hand their actions to the SDK through a JavaScript interface.
 */
object ConfigCache {
    private val configs = ConcurrentHashMap<String, WebViewConfig>()

    fun getConfig(sdkInstance: SdkComponents): WebViewConfig =
        configs.getOrPut(sdkInstance.instanceConfig.instanceId) { WebViewConfig(JavaScriptConfig(true)) }

    class WebViewConfig(val javaScriptConfig: JavaScriptConfig)

    class JavaScriptConfig(val enabled: Boolean)
}
