package app.conversation.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import zendesk.conversationkit.android.model.MessageType

/** The user's answer to the form message [quotedMessageId]: its fields with their answers. */
@Serializable
@SerialName("formResponse")
data class FormResponse(
    val quotedMessageId: String,
    val fields: List<@Serializable(with = FieldSerializer::class) Field>
) : MessageContent(MessageType.FORM_RESPONSE)
