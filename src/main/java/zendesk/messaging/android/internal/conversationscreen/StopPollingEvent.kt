package zendesk.messaging.android.internal.conversationscreen

/**
 * Asks the conversation screen to stop polling the conversation.
 */
internal object StopPollingEvent : ConversationScreenEvents
