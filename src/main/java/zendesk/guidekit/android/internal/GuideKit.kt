package zendesk.guidekit.android.internal

/**
 * Loads help center articles for the article viewer.
 */
interface GuideKit {
    /** The article page at [url], or null when it can't be loaded. */
    suspend fun getArticle(url: String): Article?

    class Article(val title: String?, val htmlBody: String)
}
