package zendesk.conversationkit.android.model

/**
 * The name some callers use for [MessageStatus.Failure].
 */
typealias `MessageStatus$Failure` = MessageStatus.Failure
