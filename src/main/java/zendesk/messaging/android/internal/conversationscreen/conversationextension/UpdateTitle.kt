package zendesk.messaging.android.internal.conversationscreen.conversationextension

/**
 * Event carrying the title the extension's web page reported; null when it reported none.
 */
internal data class UpdateTitle(val title: String?) : ConversationExtensionEvent
