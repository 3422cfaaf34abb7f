package rest.model

import kotlinx.serialization.KSerializer

/**
 * The serializer of a form field of a message.
 */
internal object MessageFieldDtoSerializer : KSerializer<MessageFieldDto> by MessageFieldDto.serializer()
