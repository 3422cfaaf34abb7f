/*
 * ConversationScreenState3 variant carrying submitted form fields, their form message container
 * and the conversation id.
 */
package zendesk.messaging.android.internal.conversationscreen

import app.conversation.model.Field
import app.message.model.FormMessageContainer

internal data class SendFormResponse(
    val fields: List<Field>,
    val formMessageContainer: FormMessageContainer,
    val conversationId: String
) : ConversationScreenState3()
