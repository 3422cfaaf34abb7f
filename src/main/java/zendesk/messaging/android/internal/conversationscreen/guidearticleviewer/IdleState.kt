/*
 * Holds the viewer state before any load: the view model starts with an empty back stack, an empty
 * url and the default theme. Dismiss sets this state with the popped url just before loading that
 * url, and copy keeps the idle kind while swapping fields.
 */
package zendesk.messaging.android.internal.conversationscreen.guidearticleviewer

import app.message.model.MessagingTheme

internal class IdleState(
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
    ): GuideArticleViewState = IdleState(backStack, url, messagingTheme)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IdleState) return false

        if (backStack != other.backStack) return false
        if (url != other.url) return false
        if (messagingTheme != other.messagingTheme) return false

        return true
    }

    /**
     * Folds the three hashes as 961·backStack + 31·url + theme, wrapping on Int overflow, over the
     * same fields that equals compares.
     */
    override fun hashCode(): Int {
        var result = backStack.hashCode()
        result = 31 * result + url.hashCode()
        return 31 * result + messagingTheme.hashCode()
    }

    override fun toString(): String =
        "Idle(backStack=$backStack, url=$url, messagingTheme=$messagingTheme)"
}
