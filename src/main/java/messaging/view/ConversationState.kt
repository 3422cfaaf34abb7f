package messaging.view

import app.message.model.MessagingTheme

/**
 * What the message log shows: its rows, whether it scrolls to the bottom, the forms being filled
 * in, whether new rows are announced, whether the "see latest" banner shows, the postback error
 * banner and its text, the theme, and the typing user (null when nobody types).
 */
data class ConversationState(
    @JvmField val messages: List<*>,
    @JvmField val scrollToBottom: Boolean,
    @JvmField val displayedForms: Map<*, *>,
    @JvmField val announceNewMessages: Boolean,
    @JvmField val showSeeLatest: Boolean,
    @JvmField val showPostbackError: Boolean,
    @JvmField val postbackErrorText: String,
    @JvmField val messagingTheme: MessagingTheme,
    @JvmField val typingUser: Any?,
) {
    /** [messages], under the name the log's scroll task reads. */
    val messageLogEntries: List<*> get() = messages

    /** [scrollToBottom], under the name the log's scroll task reads. */
    val forceScrollToBottom: Boolean get() = scrollToBottom

    /** [showSeeLatest], under the name the log's scroll task reads: away from the bottom, new rows offer the latest. */
    val autoScrollEnabled: Boolean get() = showSeeLatest

    /** [announceNewMessages], under the name the log's scroll task reads. */
    val announceInboundMessages: Boolean get() = announceNewMessages
}
