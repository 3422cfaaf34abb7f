package zendesk.messaging.android.internal.conversationscreen

/**
 * Where loading the conversation screen stands.
 */
enum class ConversationScreenStatus {
    IDLE, LOADING, SUCCESS, FAILED
}
