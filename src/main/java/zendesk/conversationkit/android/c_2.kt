package zendesk.conversationkit.android

/** The connection status event under the name the conversation kit's effect mapper uses. */
typealias c_2 = ConnectionStatusChanged
