package zendesk.messaging.android.internal.conversationscreen

/** The conversation screen's view model, under the name the screen's callbacks use. */
internal typealias f0_2 = ConversationScreenViewModel
