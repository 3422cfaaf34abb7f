package rest.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** A message the user sends that has no text: its role, and the metadata and payload it carries. */
@Serializable
internal data class SendMessageAlternate(
    val role: String,
    val metadata: Map<String, @Contextual Any>? = null,
    val payload: String? = null,
) : LazySerializerHolder()

/** The serializer of [SendMessageAlternate] as the sealed message serializer pairs it. */
internal object SendMessageAlternateSerializer : KSerializer<SendMessageAlternate> by SendMessageAlternate.serializer()
