/*
 * A conversation extension event whose only payload is the url to load.
 */
package zendesk.messaging.android.internal.conversationscreen.conversationextension

internal data class Load(val url: String) : ConversationExtensionEvent
