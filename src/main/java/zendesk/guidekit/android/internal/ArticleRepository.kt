package zendesk.guidekit.android.internal

import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Fetches an article page over HTTP; its title is the page's <title>.
 */
class ArticleRepository(private val client: OkHttpClient = OkHttpClient()) : GuideKit {

    override suspend fun getArticle(url: String): GuideKit.Article? = withContext(Dispatchers.IO) {
        try {
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val html = if (response.isSuccessful) response.body?.string() else null
                html?.let { GuideKit.Article(TITLE.find(it)?.groupValues?.get(1)?.trim(), it) }
            }
        } catch (e: IOException) {
            null
        } catch (e: IllegalArgumentException) {
            // Not an http(s) url.
            null
        }
    }

    private companion object {
        val TITLE = Regex("<title[^>]*>(.*?)</title>", setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL))
    }
}
