package zendesk.messaging.android.internal.messagingscreen

/**
 * Show the conversation [conversationId]; null is the user's default conversation.
 */
internal data class ConversationScreenState(val conversationId: String?) : ConversationsListRenderingLambda()
