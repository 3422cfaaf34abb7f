/*
 * A conversation extension event whose only payload is a MessagingTheme.
 */
package zendesk.messaging.android.internal.conversationscreen.conversationextension

import app.message.model.MessagingTheme

internal data class RefreshTheme(val theme: MessagingTheme) : ConversationExtensionEvent
