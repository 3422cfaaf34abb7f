package zendesk.messaging.android.internal.model

/**
 * What a divider in the message list marks.
 */
enum class MessageLogType {
    NEW_MESSAGES, DATE
}
