/*
 * Holds the viewer state for a loaded article: loadUrl fills title, body and attachments from the
 * fetched article, and while this state is current, loading a different url pushes its url onto
 * the back stack. The three article fields may be null, and copy carries them over unchanged, so
 * only back stack, url and theme can be replaced.
 */
package zendesk.messaging.android.internal.conversationscreen.guidearticleviewer

import app.message.model.MessagingTheme
import article.attachment.ArticleAttachmentItem

internal class SuccessGuideArticleState(
    private val backStack: List<String>,
    private val url: String,
    val title: String?,
    val htmlBody: String?,
    val attachments: List<ArticleAttachmentItem>?,
    private val messagingTheme: MessagingTheme
) : GuideArticleViewState(backStack) {

    override fun getBackStack(): List<String> = backStack
    override fun getUrl(): String = url
    override fun getMessagingTheme(): MessagingTheme = messagingTheme

    override fun copy(
        backStack: List<String>,
        url: String,
        messagingTheme: MessagingTheme
    ): GuideArticleViewState =
        SuccessGuideArticleState(backStack, url, title, htmlBody, attachments, messagingTheme)

    /**
     * All six fields take part, so a theme change yields an unequal state that the state flow will
     * emit.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuccessGuideArticleState) return false

        if (backStack != other.backStack) return false
        if (url != other.url) return false
        if (title != other.title) return false
        if (htmlBody != other.htmlBody) return false
        if (attachments != other.attachments) return false
        if (messagingTheme != other.messagingTheme) return false

        return true
    }

    override fun hashCode(): Int {
        var result = backStack.hashCode()
        result = 31 * result + url.hashCode()
        // A null title, body or attachment list adds 0 before the next multiply by 31.
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (htmlBody?.hashCode() ?: 0)
        result = 31 * result + (attachments?.hashCode() ?: 0)
        return 31 * result + messagingTheme.hashCode()
    }

    override fun toString(): String =
        "SuccessGuideArticle(backStack=$backStack, url=$url, title=$title, htmlBody=$htmlBody" +
            ", attachments=$attachments, messagingTheme=$messagingTheme)"
}
