package messaging.view

import app.message.model.MessagingTheme

/**
 * What the message log shows: its rows, whether it scrolls to the bottom, the forms being filled
 * in, whether new rows are announced, whether the "see latest" banner shows, the postback error
 * banner and its text, the theme, and the typing user (null when nobody types).
 */
data class ConversationState(
    val messages: List<*>,
    val scrollToBottom: Boolean,
    val displayedForms: Map<*, *>,
    val announceNewMessages: Boolean,
    val showSeeLatest: Boolean,
    val showPostbackError: Boolean,
    val postbackErrorText: String,
    val theme: MessagingTheme,
    val typingUser: Any?,
)
