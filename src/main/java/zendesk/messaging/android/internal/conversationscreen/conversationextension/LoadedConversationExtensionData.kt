package zendesk.messaging.android.internal.conversationscreen.conversationextension

import app.message.model.MessagingTheme

/**
 * The extension page once its url has loaded.
 */
internal class LoadedConversationExtensionData(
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

    /** Copying keeps the kind. */
    override fun copy(
        items: List<String>,
        searchQuery: String,
        title: String,
        currentFilter: MessagingTheme,
        subtitle: String
    ): ConversationExtensionData = LoadedConversationExtensionData(items, searchQuery, subtitle, currentFilter, title)

    override fun equals(other: Any?): Boolean =
        other is LoadedConversationExtensionData && backStack == other.backStack && url == other.url &&
            size == other.size && theme == other.theme && title == other.title

    override fun hashCode(): Int = listOf(backStack, url, size, theme, title).hashCode()

    override fun toString(): String =
        "LoadedConversationExtensionData(backStack=$backStack, url=$url, size=$size, theme=$theme, title=$title)"
}
