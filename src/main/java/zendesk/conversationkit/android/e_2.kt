package zendesk.conversationkit.android

/** The failed conversation creation event under the name the conversation kit's effect mapper uses. */
typealias e_2 = ConversationAddedFailure
