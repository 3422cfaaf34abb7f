package rest.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * A REST model's image as the server sends it. Nothing in the tree reads its fields, so it declares
 * none: only its serializer is used (by ImageDtoCompanion).
 */
@Serializable
class ImageDto

object ImageDtoSerializer : KSerializer<ImageDto> by ImageDto.serializer()
