package zendesk.conversationkit.android

/** The conversation updated event under the name the conversation kit's event mapping uses. */
typealias i_2 = ConversationUpdated
