package webview

import android.net.Uri

/**
 * An article page to show in a web view: the [htmlBody] is loaded against [baseUrl], so its
 * relative links and images resolve; [uri] is where the page came from.
 */
data class WebViewContent(
    val uri: Uri,
    val title: String?,
    val htmlBody: String?,
    val baseUrl: String?
)
