package articleviewer

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import zendesk.ui.android.conversation.articleviewer.articlecontent.ArticleContentState.ArticleLoadingStatus
import zendesk.ui.android.conversation.articleviewer.articleheader.ArticleHeaderState.ButtonName

/**
 * A header (title and the menu: open in browser, retry, close), the article page, a progress bar
 * while it loads, an error line when it failed and a button per attachment.
 */
@SuppressLint("ViewConstructor")
internal class ArticleViewerView(context: Context) : LinearLayout(context) {

    private var rendering = ArticleViewerRendering()
    private var shownContent: webview.WebViewContent? = null

    private val header = LinearLayout(context).apply { orientation = HORIZONTAL }
    private val titleView = TextView(context)
    private val progressBar = ProgressBar(context)
    private val errorView = TextView(context).apply { text = "The article could not be loaded." }
    private val webView = WebView(context)
    private val attachmentsView = LinearLayout(context).apply { orientation = VERTICAL }

    init {
        orientation = VERTICAL
        header.addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        mapOf(ButtonName.OpenArticle to "Open", ButtonName.Retry to "Retry", ButtonName.Cancel to "Close")
            .forEach { (name, label) ->
                header.addView(Button(context).apply {
                    text = label
                    setOnClickListener { rendering.onMenuItemClicked(name) }
                })
            }
        addView(header)
        addView(progressBar)
        addView(errorView)
        errorView.setOnClickListener { rendering.onRetryButtonClicked() }
        addView(webView, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        addView(attachmentsView)
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                rendering.shouldOverrideUrl(request.url.toString())
        }
    }

    fun render(renderingUpdate: (ArticleViewerRendering) -> ArticleViewerRendering) {
        rendering = renderingUpdate(rendering)
        val state = rendering.state
        setBackgroundColor(state.backgroundColor)
        header.setBackgroundColor(state.headerBackgroundColor)
        titleView.setTextColor(state.headerTextColor)
        titleView.text = state.webContent?.title.orEmpty()
        errorView.setTextColor(state.textColor)
        progressBar.visibility = if (state.status == ArticleLoadingStatus.LOADING) View.VISIBLE else View.GONE
        errorView.visibility = if (state.status == ArticleLoadingStatus.FAILED) View.VISIBLE else View.GONE
        val content = state.webContent
        if (state.status == ArticleLoadingStatus.SUCCESS && content != null && content != shownContent) {
            shownContent = content
            webView.loadDataWithBaseURL(content.baseUrl, content.htmlBody.orEmpty(), "text/html", "utf-8", null)
        }
        webView.visibility = if (state.status == ArticleLoadingStatus.SUCCESS) View.VISIBLE else View.GONE
        attachmentsView.removeAllViews()
        state.attachments.orEmpty().forEach { item ->
            attachmentsView.addView(Button(context).apply {
                text = item.title
                setTextColor(state.attachmentTextColorAndIconTint)
                setBackgroundColor(state.attachmentBackgroundColor)
                setOnClickListener { rendering.onAttachmentItemClicked(item) }
            })
        }
    }
}
