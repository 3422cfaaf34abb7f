package zendesk.ui.android.conversation.articleviewer.articleheader

import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import app.article.ArticleHeaderClickListener

/**
 * The article viewer's header: back, close and share buttons, each reporting its name to the
 * rendering's handler ([W]'s [ArticleHeaderRendering.a]); the back and share buttons show as the
 * rendering's state says, in its colours.
 */
class ArticleHeaderView(context: Context) : LinearLayout(context) {

    /** The current rendering. */
    @JvmField
    var W = ArticleHeaderRendering()

    private val backButton = Button(context).apply { text = "Back" }
    private val closeButton = Button(context).apply { text = "Close" }
    private val shareButton = Button(context).apply { text = "Share" }

    init {
        addView(backButton)
        addView(closeButton)
        addView(shareButton)
        backButton.setOnClickListener(ArticleHeaderClickListener(this, 0))
        closeButton.setOnClickListener(ArticleHeaderClickListener(this, 1))
        shareButton.setOnClickListener(ArticleHeaderClickListener(this, 2))
    }

    fun render(renderingUpdate: (ArticleHeaderRendering) -> ArticleHeaderRendering) {
        W = renderingUpdate(W)
        val state = W.state ?: return
        setBackgroundColor(state.backgroundColor)
        backButton.visibility = if (state.showBackButton) VISIBLE else GONE
        shareButton.visibility = if (state.showShareButton) VISIBLE else GONE
        listOf(backButton, closeButton, shareButton).forEach {
            it.setBackgroundColor(state.buttonBackgroundColor)
            it.setTextColor(state.iconColor)
        }
    }
}

/** The header's state (null keeps the view's own look) and what a tap on one of its buttons reports ([a]). */
class ArticleHeaderRendering(
    @JvmField val a: (`ArticleHeaderState$ButtonName`) -> Unit = {},
    @JvmField val state: app.article.ArticleHeaderState? = null
)
