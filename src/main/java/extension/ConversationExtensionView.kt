/*
 * Shows the conversation extension: a header with back, title and close, then a progress bar, a
 * retry button and a WebView. Each render call replaces the current rendering. It then sets the
 * colours, the text and which parts are visible from the rendering's state, and loads the url only
 * when the state newly enters loading. Clicks, page events and the page's script calls go to the
 * handlers of the rendering held when the event fires.
 */
package extension

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import zendesk.ui.android.conversation.conversationextension.ConversationExtensionLoadingState

/**
 * A header (back, title, close), the extension's web page, a progress bar while it loads and a
 * retry button when it failed. The page reports a title or asks to close through the
 * "WebSdk" script interface; a link it follows goes to onUrlUpdated instead of loading in place.
 */
@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
class ConversationExtensionView(context: Context) : LinearLayout(context) {

    /**
     * This is replaced on each render. The listeners read it when they are called, so they always
     * use the latest handlers.
     */
    private var rendering = ConversationExtensionRendering()
    /**
     * Keeps the state of the last render, so that a new url or a retry can be told apart from a
     * repeated render.
     */
    private var shownState = ConversationExtensionState()

    private val backButton = Button(context).apply { text = "Back" }
    private val titleView = TextView(context)
    private val closeButton = Button(context).apply { text = "Close" }
    private val progressBar = ProgressBar(context)
    private val retryButton = Button(context).apply { text = "Retry" }
    private val webView = WebView(context)

    init {
        orientation = VERTICAL
        val header = LinearLayout(context).apply { orientation = HORIZONTAL }
        header.addView(backButton)
        header.addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        header.addView(closeButton)
        addView(header)
        addView(progressBar)
        addView(retryButton)
        // With weight 1 and zero height, the WebView fills whatever space the header and the other
        // rows leave.
        addView(webView, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        backButton.setOnClickListener { rendering.onBackButtonClicked() }
        closeButton.setOnClickListener { rendering.onCloseButtonClicked() }
        retryButton.setOnClickListener { rendering.onRetryButtonClicked() }
        webView.settings.javaScriptEnabled = true
        webView.addJavascriptInterface(WebSdk(), "WebSdk")
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // Returning true stops the WebView from loading the link itself; the handler
                // decides what happens to the url.
                rendering.onUrlUpdated(request.url.toString())
                return true
            }

            override fun onPageFinished(view: WebView, url: String) {
                rendering.onPageLoadingComplete()
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // Only a main-frame failure counts; a failed image or script leaves the page as it
                // is.
                if (request.isForMainFrame) rendering.onWebViewError()
            }
        }
    }

    fun render(renderingUpdate: (ConversationExtensionRendering) -> ConversationExtensionRendering) {
        rendering = renderingUpdate(rendering)
        val state = rendering.state
        setBackgroundColor(state.backgroundColor)
        titleView.text = state.title
        titleView.setTextColor(state.textColor)
        backButton.visibility = if (state.canGoBack) View.VISIBLE else View.GONE
        progressBar.visibility =
            if (state.loadingState == ConversationExtensionLoadingState.LOADING) View.VISIBLE else View.GONE
        val failed = state.loadingState == ConversationExtensionLoadingState.FAILED
        retryButton.visibility = if (failed) View.VISIBLE else View.GONE
        webView.visibility = if (failed) View.GONE else View.VISIBLE
        // The page is loaded when a url enters the loading state: a new url, or a retry after a
        // failure. A title update while loading leaves the page alone.
        val previous = shownState
        shownState = state
        // E.g. url A LOADING followed by url A LOADING loads nothing; url A FAILED followed by url
        // A LOADING reloads A; an empty url never loads.
        if (state.loadingState == ConversationExtensionLoadingState.LOADING && state.url.isNotEmpty() &&
            (state.url != previous.url || previous.loadingState != ConversationExtensionLoadingState.LOADING)
        ) {
            webView.loadUrl(state.url)
        }
    }

    private inner class WebSdk {
        @JavascriptInterface
        fun updateTitle(title: String?) {
            // Script interface calls arrive on a WebView background thread, so the handler is
            // posted to the view's thread.
            post { rendering.onWebSdkUpdateTitle(title) }
        }

        @JavascriptInterface
        fun close() {
            post { rendering.onWebSdkClose() }
        }
    }
}
