/*
 * Marks a page whose url has finished loading; its values are held by ExtensionPageData.
 */
package zendesk.messaging.android.internal.conversationscreen.conversationextension

import app.message.model.MessagingTheme

/**
 * The extension page once its url has loaded.
 */
internal class LoadedConversationExtensionData(
    backStack: List<String>,
    url: String,
    size: String,
    theme: MessagingTheme,
    title: String
) : ExtensionPageData(backStack, url, size, theme, title) {

    /**
     * Keeps a copied loaded page loaded, whatever values it is given.
     */
    override fun copyAs(backStack: List<String>, url: String, size: String, theme: MessagingTheme, title: String): ConversationExtensionData =
        LoadedConversationExtensionData(backStack, url, size, theme, title)
}
