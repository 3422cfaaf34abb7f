package zendesk.conversationkit.android

/** The conversation kit under the name its dependency graph uses. */
typealias b_2 = ConversationKit
