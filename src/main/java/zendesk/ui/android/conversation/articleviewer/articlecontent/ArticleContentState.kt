package zendesk.ui.android.conversation.articleviewer.articlecontent

/**
 * Names of the article viewer content's loading states.
 */
class ArticleContentState private constructor() {
    enum class ArticleLoadingStatus { IDLE, LOADING, SUCCESS, FAILED }
}
