/*
 * Holds the back stack, url, size, theme and title of an extension page, and returns them through
 * ConversationExtensionData's getters. The subclass itself records the page's kind. Each kind
 * implements copyAs, so copy always returns the same kind. Equality takes the kind into account
 * along with the values.
 */
package zendesk.messaging.android.internal.conversationscreen.conversationextension

import app.message.model.MessagingTheme

/**
 * What each kind of extension page holds; the kind is the subclass, and copying keeps it.
 */
internal abstract class ExtensionPageData(
    private val backStack: List<String>,
    private val url: String,
    private val size: String,
    private val theme: MessagingTheme,
    private val title: String
) : ConversationExtensionData(backStack) {

    override fun getBackStack(): List<String> = backStack
    override fun getUrl(): String = url
    override fun getSize(): String = size
    override fun getTheme(): MessagingTheme = theme
    override fun getTitle(): String = title

    /** A page of the same kind with these values. */
    protected abstract fun copyAs(backStack: List<String>, url: String, size: String, theme: MessagingTheme, title: String): ConversationExtensionData

    /**
     * The parameter names do not match what they fill: items becomes backStack, searchQuery
     * becomes url, subtitle becomes size, currentFilter becomes theme, and title stays title.
     */
    override fun copy(
        items: List<String>,
        searchQuery: String,
        title: String,
        currentFilter: MessagingTheme,
        subtitle: String
    ): ConversationExtensionData = copyAs(items, searchQuery, subtitle, currentFilter, title)

    /**
     * A Loading page and a Loaded page with equal values are unequal, because the classes must
     * match.
     */
    override fun equals(other: Any?): Boolean =
        other is ExtensionPageData && other.javaClass == javaClass && backStack == other.backStack &&
            url == other.url && size == other.size && theme == other.theme && title == other.title

    /**
     * Hashes the same five values equals compares, so equal pages hash alike.
     */
    override fun hashCode(): Int = listOf(backStack, url, size, theme, title).hashCode()

    override fun toString(): String =
        "${javaClass.simpleName}(backStack=$backStack, url=$url, size=$size, theme=$theme, title=$title)"
}
