package zendesk.ui.android.conversation.articleviewer.articleheader

/**
 * Names of the article viewer's menu items ([ButtonName]). The header's buttons are named by the
 * Java enum ArticleHeaderState$ButtonName, which its Java listener imports under that binary name;
 * the header's colours are app.article.ArticleHeaderState.
 */
class ArticleHeaderState private constructor() {
    typealias ButtonName = ArticleMenuItem
}

/** The article viewer's menu items: open the article outside, load it again, close the viewer. */
enum class ArticleMenuItem { OpenArticle, Retry, Cancel }
