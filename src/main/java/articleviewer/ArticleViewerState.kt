package articleviewer

import article.attachment.ArticleAttachmentItem
import webview.WebViewContent
import zendesk.ui.android.conversation.articleviewer.articlecontent.ArticleContentState.ArticleLoadingStatus

/**
 * What the article viewer shows: the page, its loading status, its attachments and colours.
 */
internal data class ArticleViewerState(
    val webContent: WebViewContent? = null,
    val status: ArticleLoadingStatus = ArticleLoadingStatus.IDLE,
    val backgroundColor: Int = 0,
    val textColor: Int = 0,
    val loadingIndicatorColor: Int = 0,
    val headerBackgroundColor: Int = 0,
    val headerTextColor: Int = 0,
    val backArrowColor: Int = 0,
    val canGoBack: Boolean = false,
    val attachments: List<ArticleAttachmentItem>? = null,
    val attachmentBackgroundColor: Int = 0,
    val attachmentTextColorAndIconTint: Int = 0
)
