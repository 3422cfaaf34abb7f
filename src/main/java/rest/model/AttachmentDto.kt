package rest.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * A REST model's attachment as the server sends it. Nothing in the tree reads its fields, so it declares
 * none: only its serializer is used (by AttachmentDtoCompanion).
 */
@Serializable
class AttachmentDto

object AttachmentDtoSerializer : KSerializer<AttachmentDto> by AttachmentDto.serializer()
