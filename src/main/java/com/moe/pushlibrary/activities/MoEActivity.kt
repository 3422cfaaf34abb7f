package com.moe.pushlibrary.activities

import android.app.Activity
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient

/** A push's rich landing page: the url given as "gcm_webUrl", shown in a web view; without one it closes. */
class MoEActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra("gcm_webUrl")
        if (url.isNullOrBlank()) {
            finish()
            return
        }
        val webView = WebView(this)
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        webView.loadUrl(url)
    }
}
