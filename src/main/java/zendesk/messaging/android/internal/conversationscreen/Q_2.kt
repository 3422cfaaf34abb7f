package zendesk.messaging.android.internal.conversationscreen

/** The conversation screen's rendering, under the name ConversationLambda's branch 9 builds it by (from a [P_2]). */
internal typealias Q_2 = ConversationScreenRendering
