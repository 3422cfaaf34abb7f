package app.webview

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.sdk.SdkComponents

/** Ends the WebView warm-up when its blank page has loaded, or when loading it failed. */
class WebViewClientImpl(private val webView: WebView, private val sdkInstance: SdkComponents) : WebViewClient() {
    private var loadFailed = false

    override fun onPageFinished(view: WebView, url: String?) {
        if (!loadFailed) WebViewState.reset(webView, sdkInstance, true)
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        if (request.isForMainFrame) {
            loadFailed = true
            WebViewState.reset(webView, sdkInstance, false)
        }
    }
}
