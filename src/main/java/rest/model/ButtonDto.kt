package rest.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * A REST model's button as the server sends it. Nothing in the tree reads its fields, so it declares
 * none: only its serializer is used (by ButtonDtoCompanion).
 */
@Serializable
class ButtonDto

object ButtonDtoSerializer : KSerializer<ButtonDto> by ButtonDto.serializer()
