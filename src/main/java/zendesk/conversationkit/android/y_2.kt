package zendesk.conversationkit.android

/** The user updated event under the name the conversation kit's event mapping uses. */
typealias y_2 = UserUpdated
