package rest.model

import kotlinx.serialization.KSerializer

/**
 * The serializer of the postback that a message action sends.
 */
object PostbackDtoSerializer : KSerializer<PostbackDto> by PostbackDto.serializer()
