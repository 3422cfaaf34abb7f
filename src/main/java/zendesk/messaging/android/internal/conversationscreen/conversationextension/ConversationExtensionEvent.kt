package zendesk.messaging.android.internal.conversationscreen.conversationextension

/**
 * A conversation extension action that carries data (a url, a title, a theme).
 */
interface ConversationExtensionEvent : ConversationExtensionAction
