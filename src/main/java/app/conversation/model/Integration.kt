package app.conversation.model

/**
 * This is a plain value holder that is not marked serializable. All four fields are required and
 * non-null.
 */
data class Integration(
    val id: String,
    val canUserCreateMoreConversations: Boolean,
    val canUserSeeConversationList: Boolean,
    val waitTimeConfig: WaitTimeConfig,
)
