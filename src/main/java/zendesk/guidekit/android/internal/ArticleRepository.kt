package zendesk.guidekit.android.internal

import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import article.attachment.ArticleAttachmentItem
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Fetches an article page over HTTP; its title is the page's <title>, and a help centre article's
 * attachments come from the help centre's list of them.
 */
class ArticleRepository(private val client: OkHttpClient = OkHttpClient()) : GuideKit {

    override suspend fun getArticle(url: String): GuideKit.Article? = withContext(Dispatchers.IO) {
        try {
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val html = if (response.isSuccessful) response.body?.string() else null
                html?.let { GuideKit.Article(TITLE.find(it)?.groupValues?.get(1)?.trim(), it, attachments(url)) }
            }
        } catch (e: IOException) {
            null
        } catch (e: IllegalArgumentException) {
            // Not an http(s) url.
            null
        }
    }

    /**
     * The files attached to the help centre article at [url] (its numeric id after /articles/), as
     * the help centre's article attachments list on the same host gives them; none when it can't
     * be had.
     */
    private fun attachments(url: String): List<ArticleAttachmentItem> {
        val id = ARTICLE_ID.find(url)?.groupValues?.get(1) ?: return emptyList()
        val list = url.toHttpUrl().newBuilder().encodedPath("/api/v2/help_center/articles/$id/attachments.json").build()
        return try { client.newCall(Request.Builder().url(list).build()).execute().use { response ->
            val body = response.body?.string()?.takeIf { response.isSuccessful } ?: return emptyList()
            Json.parseToJsonElement(body).jsonObject["article_attachments"]?.jsonArray.orEmpty().map {
                val attachment = it.jsonObject
                val name = attachment["file_name"]?.jsonPrimitive?.content.orEmpty()
                ArticleAttachmentItem(
                    attachment["id"]?.jsonPrimitive?.long ?: 0L, name, name.substringAfterLast('.', "").uppercase(),
                    attachment["size"]?.jsonPrimitive?.long ?: 0L, attachment["content_url"]?.jsonPrimitive?.content.orEmpty()
                )
            }
        }
        } catch (e: IOException) {
            emptyList()
        } catch (e: IllegalArgumentException) {
            // Unexpected JSON shape or unparsable body.
            emptyList()
        }
    }

    private companion object {
        val ARTICLE_ID = Regex("/articles/(\\d+)")
        val TITLE = Regex("<title[^>]*>(.*?)</title>", setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL))
    }
}
