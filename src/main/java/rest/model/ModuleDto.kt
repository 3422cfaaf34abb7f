package rest.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * A REST model's module as the server sends it. Nothing in the tree reads its fields, so it declares
 * none: only its serializer is used (by ModuleDtoCompanion).
 */
@Serializable
class ModuleDto

object ModuleDtoSerializer : KSerializer<ModuleDto> by ModuleDto.serializer()
