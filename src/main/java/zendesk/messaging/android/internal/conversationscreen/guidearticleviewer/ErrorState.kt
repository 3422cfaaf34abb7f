/*
 * Holds the viewer state after an article failed to load: the view model's loadUrl builds it when
 * the article lookup returns null, keeping the back stack, the failed url and the theme. Retry
 * reloads its url, and copy lets a theme refresh keep the error kind.
 */
package zendesk.messaging.android.internal.conversationscreen.guidearticleviewer

import app.message.model.MessagingTheme

internal class ErrorState(
    private val backStack: List<String>,
    private val url: String,
    private val messagingTheme: MessagingTheme
) : GuideArticleViewState(backStack) {

    override fun getBackStack(): List<String> = backStack
    override fun getUrl(): String = url
    override fun getMessagingTheme(): MessagingTheme = messagingTheme

    override fun copy(
        backStack: List<String>,
        url: String,
        messagingTheme: MessagingTheme
    ): GuideArticleViewState = ErrorState(backStack, url, messagingTheme)

    /**
     * Equality needs the same class, so an ErrorState never equals an Idle or Loading state with
     * the same fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorState) return false

        if (backStack != other.backStack) return false
        if (url != other.url) return false
        if (messagingTheme != other.messagingTheme) return false

        return true
    }

    override fun hashCode(): Int {
        var result = backStack.hashCode()
        result = 31 * result + url.hashCode()
        return 31 * result + messagingTheme.hashCode()
    }

    override fun toString(): String =
        "Error(backStack=$backStack, url=$url, messagingTheme=$messagingTheme)"
}
