package app.conversation.model

/**
 * This is a plain value holder that is not marked serializable. The first four fields are required
 * and non-null; [attachmentsEnabled] is the settings' attachments rule (the composer's Attach).
 */
data class Integration(
    val id: String,
    val canUserCreateMoreConversations: Boolean,
    val canUserSeeConversationList: Boolean,
    val waitTimeConfig: WaitTimeConfig,
    val attachmentsEnabled: Boolean = true,
)
