package rest.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * A REST model's contact as the server sends it. Nothing in the tree reads its fields, so it declares
 * none: only its serializer is used (by ContactDtoCompanion).
 */
@Serializable
class ContactDto

object ContactDtoSerializer : KSerializer<ContactDto> by ContactDto.serializer()
