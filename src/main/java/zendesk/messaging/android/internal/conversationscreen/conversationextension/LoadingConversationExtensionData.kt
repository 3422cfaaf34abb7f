/*
 * Marks a page whose url is still loading; its values are held by ExtensionPageData.
 */
package zendesk.messaging.android.internal.conversationscreen.conversationextension

import app.message.model.MessagingTheme

/**
 * The extension page while its url loads.
 */
internal class LoadingConversationExtensionData(
    backStack: List<String>,
    url: String,
    size: String,
    theme: MessagingTheme,
    title: String
) : ExtensionPageData(backStack, url, size, theme, title) {

    /**
     * Keeps a copied loading page loading, whatever values it is given.
     */
    override fun copyAs(backStack: List<String>, url: String, size: String, theme: MessagingTheme, title: String): ConversationExtensionData =
        LoadingConversationExtensionData(backStack, url, size, theme, title)
}
