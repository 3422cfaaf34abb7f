package zendesk.messaging.android.internal.conversationscreen

/** The conversation screen's state, under the name ConversationLambda's branch 9 reads and copies it by. */
internal typealias V_2 = ConversationScreenState2
