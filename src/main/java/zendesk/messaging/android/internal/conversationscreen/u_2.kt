package zendesk.messaging.android.internal.conversationscreen

/**
 * The composer's text for [conversationId] as the action the view model sends, in the argument
 * order the screen's callbacks use (the text, its optional payload, the conversation, metadata).
 */
internal fun u_2(
    textMessage: String,
    payload: String?,
    conversationId: String,
    metadata: Map<String, Any>,
): SendTextMessage = SendTextMessage(textMessage, payload, metadata, conversationId)
