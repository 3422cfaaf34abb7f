package rest.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * A REST model's media as the server sends it. Nothing in the tree reads its fields, so it declares
 * none: only its serializer is used (by MediaDtoCompanion).
 */
@Serializable
class MediaDto

object MediaDtoSerializer : KSerializer<MediaDto> by MediaDto.serializer()
