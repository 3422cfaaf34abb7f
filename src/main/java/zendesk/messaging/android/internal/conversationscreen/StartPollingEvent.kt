package zendesk.messaging.android.internal.conversationscreen

/**
 * Asks the conversation screen to start polling the conversation while it shows.
 */
internal object StartPollingEvent : ConversationScreenEvents
