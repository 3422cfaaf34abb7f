package zendesk.ui.android.conversation.articleviewer.articlecontent

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import android.widget.FrameLayout
import zendesk.ui.android.conversation.articleviewer.articlecontent.ArticleContentState.ArticleLoadingStatus

/**
 * Shows an article's page in a web view. [S] is the page's text once it loaded (null until then or
 * when loading failed) and [P] the rendering with its callbacks; [h] shows the page, [g] hides it
 * for the failure.
 */
class ArticleContentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    val webView = WebView(context).also { addView(it) }

    var S: String? = null

    var P = Rendering()

    fun h() {
        webView.visibility = VISIBLE
    }

    fun g() {
        webView.visibility = GONE
    }

    /** The callbacks: [c] when the page has loaded, [b] with each new loading status. */
    class Rendering(val c: () -> Unit = {}, val b: (ArticleLoadingStatus) -> Unit = {})
}
