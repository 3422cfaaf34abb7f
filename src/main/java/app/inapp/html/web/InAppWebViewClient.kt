package app.inapp.html.web

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.core.logging.GlobalLogger
import app.inapp.log2.LogMessageSupplier
import inapp.model.HtmlCampaignPayload

/** The web view client of an HTML in-app's [payload]: a page that fails to load is logged. */
class InAppWebViewClient(val payload: HtmlCampaignPayload) : WebViewClient() {
    val tag = "InApp_11.2.0_InAppWebViewClient"

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        GlobalLogger.print(1, null, LogMessageSupplier(this, error, request, 29))
        super.onReceivedError(view, request, error)
    }
}
