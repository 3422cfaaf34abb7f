package zendesk.messaging.android.internal.conversationscreen.conversationextension

/**
 * One-off effects the extension's view model asks its fragment to carry out.
 */
internal enum class ConversationExtensionEffect {
    Dismiss
}
