package zendesk.conversationkit.android.model

/**
 * The name some callers use for [MessageStatus.StatusType].
 */
typealias `MessageStatus$StatusType` = MessageStatus.StatusType
