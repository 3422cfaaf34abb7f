/*
 * Carries a url as a guide article marker; two instances are equal, and hash alike, exactly when
 * their url strings are equal.
 */
package zendesk.messaging.android.internal.conversationscreen.guidearticleviewer

internal class ShareUrl(val url: String) : GuideArticleMarker {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShareUrl) return false

        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int = url.hashCode()

    override fun toString(): String = "ShareUrl(url=$url)"
}
