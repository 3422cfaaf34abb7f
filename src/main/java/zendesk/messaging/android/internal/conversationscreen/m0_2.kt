package zendesk.messaging.android.internal.conversationscreen

/** The event that tells the conversation the user stopped typing, under the name the screen's callbacks use. */
internal typealias m0_2 = UserTypingStopEvent
