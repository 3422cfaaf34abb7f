package app.inapp.html.web

import android.content.Context
import android.webkit.WebView

/** The web view that shows an HTML in-app's page. */
class InAppWebView(context: Context) : WebView(context)
