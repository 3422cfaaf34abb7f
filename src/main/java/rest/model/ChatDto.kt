package rest.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * A REST model's chat as the server sends it. Nothing in the tree reads its fields, so it declares
 * none: only its serializer is used (by ChatDtoCompanion).
 */
@Serializable
class ChatDto

object ChatDtoSerializer : KSerializer<ChatDto> by ChatDto.serializer()
