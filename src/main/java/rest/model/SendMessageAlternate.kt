package rest.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The other message the user sends beside a text (the sealed message DTO's first kind): the
 * response to a form, [quotedMessageId], with its answered [fields].
 */
@SerialName("formResponse")
@Serializable
internal data class SendMessageAlternate(
    val role: String,
    val metadata: Map<String, @Contextual Any>? = null,
    val quotedMessageId: String,
    val fields: List<MessageFieldDto>,
) : LazySerializerHolder()

/** The serializer of [SendMessageAlternate] as the sealed message serializer pairs it. */
internal object SendMessageAlternateSerializer : KSerializer<SendMessageAlternate> by SendMessageAlternate.serializer()
