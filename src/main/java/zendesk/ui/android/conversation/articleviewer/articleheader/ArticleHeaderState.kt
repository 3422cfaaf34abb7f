package zendesk.ui.android.conversation.articleviewer.articleheader

/**
 * Names of the article viewer header's menu items. (The header's colours are
 * app.article.ArticleHeaderState.)
 */
class ArticleHeaderState private constructor() {
    enum class ButtonName { OpenArticle, Retry, Cancel }
}
