/*
 * Image message content with a plugin-generated serializer; actions and htmlText default to null
 * and may be absent, but localUri and attachmentId, though nullable, lack defaults and count as
 * required.
 */
package app.conversation.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import zendesk.conversationkit.android.model.MessageType

@SerialName("image")
@Serializable
data class ImageContent(
    val text: String,
    @JvmField val mediaUrl: String,
    val localUri: String?,
    val mediaType: String,
    val mediaSize: Long,
    val actions: List<@Serializable(with = MessageActionSerializer::class) MessageAction>? = null,
    val attachmentId: String?,
    val htmlText: String? = null,
) : MessageContent(MessageType.IMAGE)
