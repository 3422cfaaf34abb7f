package zendesk.conversationkit.android

/** The open-attachment event under the name the conversation kit's effect mapper uses. */
typealias o_2 = OpenFileAttachment
