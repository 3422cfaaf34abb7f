package rest.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * A REST model's option as the server sends it. Nothing in the tree reads its fields, so it declares
 * none: only its serializer is used (by OptionDtoCompanion).
 */
@Serializable
class OptionDto

object OptionDtoSerializer : KSerializer<OptionDto> by OptionDto.serializer()
