/*
 * Holds the carousel's attachment items and colours. Each field defaults to an empty list or zero.
 */
package article.attachment

internal data class ArticleAttachmentCarouselCellState(
    val attachmentListData: List<ArticleAttachmentItem> = emptyList(),
    val textColor: Int = 0,
    val navigationButtonBackgroundColor: Int = 0,
    val focusedStateBorderColor: Int = 0
)
