package zendesk.messaging.android.internal.conversationslistscreen

/**
 * Progress of the "new conversation" button's request.
 */
enum class CreateConversationState {
    IDLE, LOADING, FAILED
}
