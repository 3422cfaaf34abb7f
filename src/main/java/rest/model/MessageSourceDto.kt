package rest.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** Where a message came from: the channel [type] and the message's [id] there. */
@Serializable
data class MessageSourceDto(val type: String? = null, val id: String? = null)

/** The serializer of a message's source. */
object MessageSourceDtoSerializer : KSerializer<MessageSourceDto> by MessageSourceDto.serializer()
