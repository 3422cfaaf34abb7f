package zendesk.messaging.android.internal.conversationscreen

/** The conversation screen came into view. */
internal object OpenScreenEvent
