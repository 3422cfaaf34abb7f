/*
 * Marks a page whose url failed to load; it holds the same values as every other page kind.
 */
package zendesk.messaging.android.internal.conversationscreen.conversationextension

import app.message.model.MessagingTheme

/**
 * The extension page after its url failed to load.
 */
internal class FilteredConversationExtensionData(
    backStack: List<String>,
    url: String,
    size: String,
    theme: MessagingTheme,
    title: String
) : ExtensionPageData(backStack, url, size, theme, title) {

    /**
     * Keeps a copied failed page failed, whatever values it is given.
     */
    override fun copyAs(backStack: List<String>, url: String, size: String, theme: MessagingTheme, title: String): ConversationExtensionData =
        FilteredConversationExtensionData(backStack, url, size, theme, title)
}
