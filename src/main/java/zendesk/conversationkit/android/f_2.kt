package zendesk.conversationkit.android

/** The conversation added event under the name the conversation kit's event mapping uses. */
typealias f_2 = ConversationAddedSuccess
