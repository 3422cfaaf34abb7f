package zendesk.messaging.android.internal.conversationscreen.conversationextension

import app.message.model.MessagingTheme

/**
 * The extension page before loading starts, or after going back to an earlier url.
 */
internal class DefaultConversationExtensionData(
    backStack: List<String>,
    url: String,
    size: String,
    theme: MessagingTheme,
    title: String
) : ExtensionPageData(backStack, url, size, theme, title) {

    override fun copyAs(backStack: List<String>, url: String, size: String, theme: MessagingTheme, title: String): ConversationExtensionData =
        DefaultConversationExtensionData(backStack, url, size, theme, title)
}
