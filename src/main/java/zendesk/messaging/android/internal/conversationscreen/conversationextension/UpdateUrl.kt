/*
 * An event carrying a new url, dispatched by ConversationExtensionUrlCallback id 1.
 */
package zendesk.messaging.android.internal.conversationscreen.conversationextension

internal data class UpdateUrl(val url: String) : ConversationExtensionEvent
