package inapp.state

/**
 * How the web view of an HTML in-app is set up: scripts, DOM storage and file access are on (the
 * page talks to the SDK through script and loads its assets from files), the viewport settings
 * keep the web view's defaults.
 */
class HtmlWebSettings {
    var javaScriptEnabled = true
    var useWideViewPort = false
    var loadWithOverviewMode = false
    var domStorageEnabled = true
    var allowFileAccess = true
}
