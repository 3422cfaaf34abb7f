package zendesk.messaging.android.internal.conversationscreen

/** The conversation screen's renderer, under the name ConversationLambda's branches 8 and 9 read its parts by. */
internal typealias J_2 = rendering.ConversationScreenRenderer
