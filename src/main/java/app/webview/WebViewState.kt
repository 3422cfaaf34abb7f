package app.webview

import android.webkit.WebView
import app.sdk.SdkComponents

/** Whether the process's WebView warm-up is under way or done; the component factory starts it once. */
object WebViewState {
    @Volatile
    var isLoaded = false

    @Volatile
    var isLoading = false

    /** Whether the warm-up has loaded the WebView (the name the warm-up's error line reads). */
    val isWarm: Boolean get() = isLoaded

    /** Ends the warm-up; when it did not load, [webView] (if it was built) is destroyed and a later call may try again. */
    fun reset(webView: WebView?, sdkInstance: SdkComponents, loaded: Boolean) {
        isLoaded = loaded
        isLoading = false
        if (!loaded) webView?.destroy()
    }
}
