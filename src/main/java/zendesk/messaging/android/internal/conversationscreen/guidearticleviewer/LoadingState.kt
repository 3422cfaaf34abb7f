/*
 * Holds the viewer state while an article is fetched: loadUrl sets it with the target url and the
 * back stack it computed, then replaces it with a success or error state carrying the same back
 * stack and url. copy keeps the loading kind, so a theme refresh during the fetch stays a loading
 * state.
 */
package zendesk.messaging.android.internal.conversationscreen.guidearticleviewer

import app.message.model.MessagingTheme

internal class LoadingState(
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
    ): GuideArticleViewState = LoadingState(backStack, url, messagingTheme)

    /**
     * Compares back stack, url and theme; a state of any other class never matches.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoadingState) return false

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
        "Loading(backStack=$backStack, url=$url, messagingTheme=$messagingTheme)"
}
