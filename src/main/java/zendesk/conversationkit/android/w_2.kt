package zendesk.conversationkit.android

/** The failed message send event under the name the conversation kit's effect mapper uses. */
typealias w_2 = SendMessageFailed
