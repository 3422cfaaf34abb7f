package rest.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * A REST model's channel as the server sends it. Nothing in the tree reads its fields, so it declares
 * none: only its serializer is used (by ChannelDtoCompanion).
 */
@Serializable
class ChannelDto

object ChannelDtoSerializer : KSerializer<ChannelDto> by ChannelDto.serializer()
