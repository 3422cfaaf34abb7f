package rest.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * A REST model's reply as the server sends it. Nothing in the tree reads its fields, so it declares
 * none: only its serializer is used (by ReplyDtoCompanion).
 */
@Serializable
class ReplyDto

object ReplyDtoSerializer : KSerializer<ReplyDto> by ReplyDto.serializer()
