/*
 * Holds one ArticleViewerRendering and redraws the viewer from it. render applies the caller's
 * update to the held rendering, then pushes the new state's colours, title, loading status, page
 * and attachments into the child views. The buttons, the error line, the attachment cards and the
 * web view client read the rendering field only when they fire, so they call the handlers from the
 * latest render. The page is loaded only when its content has changed, so repeated renders leave
 * the loaded page alone.
 */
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.Callback
import app.compat.CompatUtils.setInsetListener
import article.attachment.ArticleAttachmentAdapter
import article.attachment.ArticleAttachmentCarouselCellState
import article.attachment.ArticleAttachmentItem
import article.attachment.ArticleAttachmentSpacingDecoration
import article.attachment.R
import zendesk.core.ui.android.internal.xml.InsetType
import zendesk.ui.android.conversation.articleviewer.articlecontent.ArticleContentState.ArticleLoadingStatus
import zendesk.ui.android.conversation.articleviewer.articleheader.ArticleHeaderState.ButtonName

/**
 * A header (title and the menu: open in browser, retry, close), the article page, a progress bar
 * while it loads, an error line when it failed and its attachments' cards (ArticleAttachmentAdapter,
 * spaced by ArticleAttachmentSpacingDecoration), whose tap opens one. The window's insets pad it.
 */
@SuppressLint("ViewConstructor")
internal class ArticleViewerView(context: Context) : LinearLayout(context) {

    /**
     * Starts with a default state and handlers that do nothing, so taps before the first render
     * have no effect.
     */
    private var rendering = ArticleViewerRendering()
    /**
     * The content last loaded into the web view; render compares against it with != to skip
     * reloads.
     */
    private var shownContent: webview.WebViewContent? = null

    private val header = LinearLayout(context).apply { orientation = HORIZONTAL }
    private val titleView = TextView(context)
    private val progressBar = ProgressBar(context)
    private val errorView = TextView(context).apply { text = "The article could not be loaded." }
    private val webView = WebView(context)
    private val attachmentsAdapter = ArticleAttachmentAdapter().apply {
        cellState = ArticleAttachmentCarouselCellState()
        clickHandler = object : Callback {
            // The tapped item is cast to ArticleAttachmentItem, so any other item type throws
            // here.
            override fun invoke(item: Any?): Any? = rendering.onAttachmentItemClicked(item as ArticleAttachmentItem)
        }
    }
    private val attachmentsView = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = attachmentsAdapter
        // Spacing between cards and at both ends is eight card stroke widths; for example, a 2 px
        // stroke gives 16 px.
        val spacing = resources.getDimensionPixelSize(R.dimen.card_stroke_width) * 8
        addItemDecoration(ArticleAttachmentSpacingDecoration().apply { itemSpacing = spacing; edgeSpacingStart = spacing; edgeSpacingEnd = spacing })
    }

    init {
        orientation = VERTICAL
        // Zero width with weight 1 gives the title the header's spare width, so the buttons that
        // follow sit at the end.
        header.addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        // mapOf keeps insertion order, so the buttons appear as Open, Retry, Close.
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
        // Zero height with weight 1 gives the web view all the vertical space the other children
        // leave.
        addView(webView, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        addView(attachmentsView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setInsetListener(InsetType.TOP, InsetType.BOTTOM, InsetType.HORIZONTAL)
        webView.webViewClient = object : WebViewClient() {
            // Returning true keeps the web view from loading the link; the builder's default
            // handler returns false, so links load in place.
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
        // LOADING shows only the bar and FAILED only the error line; any other status, such as
        // IDLE, hides both.
        progressBar.visibility = if (state.status == ArticleLoadingStatus.LOADING) View.VISIBLE else View.GONE
        errorView.visibility = if (state.status == ArticleLoadingStatus.FAILED) View.VISIBLE else View.GONE
        val content = state.webContent
        // A FAILED render keeps shownContent. So a later SUCCESS render with equal content shows
        // the page already loaded instead of reloading it.
        if (state.status == ArticleLoadingStatus.SUCCESS && content != null && content != shownContent) {
            shownContent = content
            // A null htmlBody loads an empty page; baseUrl is what relative links and images in
            // the page resolve against.
            webView.loadDataWithBaseURL(content.baseUrl, content.htmlBody.orEmpty(), "text/html", "utf-8", null)
        }
        webView.visibility = if (state.status == ArticleLoadingStatus.SUCCESS) View.VISIBLE else View.GONE
        // A new cell state is built on each render, and every card is redrawn; null attachments
        // become an empty list.
        attachmentsAdapter.cellState = ArticleAttachmentCarouselCellState(state.attachments.orEmpty(), state.attachmentTextColorAndIconTint)
        attachmentsAdapter.notifyDataSetChanged()
        attachmentsView.setBackgroundColor(state.attachmentBackgroundColor)
        // Null or empty attachments hide the carousel so it takes no space.
        attachmentsView.visibility = if (state.attachments.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
