package zendesk.messaging.android.internal.conversationscreen

/**
 * Hands a typing event to the collector of [typingEvents]' events, suspending until it is taken.
 * While the app is in the background the event is dropped.
 */
internal suspend fun sendUserTypingEvent(event: ConversationScreenMessage, typingEvents: ConversationTypingEvents) {
    if (typingEvents.processLifecycleEventObserver.isInForeground) {
        typingEvents.eventChannel.send(event)
    }
}
