package app.conversation.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import zendesk.conversationkit.android.model.MessageType

/** A form the business asks the user to fill; [blockChatInput] keeps the composer shut meanwhile. */
@Serializable
@SerialName("form")
data class Form(
    val fields: List<@Serializable(with = FieldSerializer::class) Field>,
    val blockChatInput: Boolean = false
) : MessageContent(MessageType.FORM)
