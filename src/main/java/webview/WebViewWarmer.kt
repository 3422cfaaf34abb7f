package webview

/** The in-app module's WebView warm-up state, under the name the warm-up's log lines use. */
typealias WebViewWarmer = app.webview.WebViewState
