package app.inapp.html

import android.content.Context
import android.webkit.WebView
import app.sdk.SdkComponents
import app.utils.CoreUtils

object HtmlInAppHelper {
    /** Starts the web view engine with [context] on the main thread, before an HTML in-app's own web view needs it. */
    fun prepareWebView(context: Context, sdkInstance: SdkComponents) = CoreUtils.runOnMainThread {
        sdkInstance.logger.log { "InApp_HtmlInAppHelper prepareWebView() : " }
        WebView(context).destroy()
    }
}
