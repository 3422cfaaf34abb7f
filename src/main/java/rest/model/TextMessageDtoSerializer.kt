package rest.model

import kotlinx.serialization.KSerializer

/** The serializer of [TextMessageDto] as the sealed message serializer and its companion name it. */
internal object TextMessageDtoSerializer : KSerializer<TextMessageDto> by TextMessageDto.serializer()
