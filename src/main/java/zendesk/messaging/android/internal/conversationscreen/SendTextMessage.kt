/*
 * ConversationScreenState3 variant with text, optional payload, metadata and target conversation
 * id.
 */
package zendesk.messaging.android.internal.conversationscreen

internal data class SendTextMessage(
    val textMessage: String,
    val payload: String?,
    val metadata: Map<String, Any>,
    val conversationId: String
) : ConversationScreenState3()
