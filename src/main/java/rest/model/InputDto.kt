package rest.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * A REST model's input as the server sends it. Nothing in the tree reads its fields, so it declares
 * none: only its serializer is used (by InputDtoCompanion).
 */
@Serializable
class InputDto

object InputDtoSerializer : KSerializer<InputDto> by InputDto.serializer()
