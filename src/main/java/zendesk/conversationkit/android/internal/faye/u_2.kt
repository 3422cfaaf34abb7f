package zendesk.conversationkit.android.internal.faye

/**
 * The response time that a realtime activity event carries: the same object as the
 * "response_time" of a wait time update.
 */
typealias u_2 = app.conversation.model.ResponseTimeDto
