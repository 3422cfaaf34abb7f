package zendesk.messaging.android.internal.conversationscreen

/** The user's typing in the composer, started or stopped. */
internal typealias TypingEvent = ConversationScreenAction
