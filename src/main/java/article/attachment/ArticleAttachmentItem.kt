/*
 * Describes one attachment: id, title, type, size and content URL.
 */
package article.attachment

internal data class ArticleAttachmentItem(
    val id: Long,
    val title: String,
    val type: String,
    val size: Long,
    val contentUrl: String
)
