package app.conversation.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import zendesk.conversationkit.android.model.MessageType

/**
 * The content of a message. The type is not serialized: the subclass's serial name stands for it.
 * The no-argument form is the carousel's.
 */
@Serializable
sealed class MessageContent(@Transient val type: MessageType = MessageType.CAROUSEL)

/** SerializerProvider's sealed serializer of a message's contents (kind 8), which the kit's store writes them with. */
@Suppress("UNCHECKED_CAST")
object MessageContentSerializer : KSerializer<MessageContent> by (SerializerProvider(8).invoke() as KSerializer<MessageContent>)
