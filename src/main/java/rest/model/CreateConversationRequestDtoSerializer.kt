package rest.model

import kotlinx.serialization.KSerializer

/** The serializer of a new conversation's body. */
internal object CreateConversationRequestDtoSerializer : KSerializer<CreateConversationRequestDto> by CreateConversationRequestDto.serializer()
