package zendesk.messaging.android.internal.conversationscreen

/**
 * Outcome of sending a postback action.
 */
enum class ConversationScreenPostbackStatus {
    SUCCESS, FAILED
}
