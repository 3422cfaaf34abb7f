/*
 * ConversationScreenState3 variant carrying a conversation id, action id and text.
 */
package zendesk.messaging.android.internal.conversationscreen

internal data class SendPostbackMessage(
    val conversationId: String,
    val actionId: String,
    val text: String
) : ConversationScreenState3()
