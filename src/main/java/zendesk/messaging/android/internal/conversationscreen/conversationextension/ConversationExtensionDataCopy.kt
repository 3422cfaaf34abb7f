package zendesk.messaging.android.internal.conversationscreen.conversationextension

import app.message.model.MessagingTheme

/**
 * A copy of the same kind with the title or the theme replaced.
 */
internal fun ConversationExtensionData.copyWith(
    title: String = this.title,
    theme: MessagingTheme = this.theme
): ConversationExtensionData = copy(backStack, url, title, theme, size)
