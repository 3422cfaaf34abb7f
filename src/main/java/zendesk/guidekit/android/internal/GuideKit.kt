package zendesk.guidekit.android.internal

/**
 * Loads help center articles for the article viewer.
 */
interface GuideKit {
    /** The article page at [url], or null when it can't be loaded. */
    suspend fun getArticle(url: String): Article?

    /** An article: its title, its page and the files attached to it. */
    class Article internal constructor(val title: String?, val htmlBody: String, internal val attachments: List<article.attachment.ArticleAttachmentItem> = emptyList())
}
