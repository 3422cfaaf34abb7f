package app.message.model

/**
 * The row that shows an agent is typing, with the agent's avatar.
 */
data class TypingIndicator(
    val id: String,
    val avatarUrl: String?,
) : MessageItem()
