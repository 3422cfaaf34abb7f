package rest.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * A device of the user as the backend knows it: [id] is the client id this install keeps.
 */
@Serializable
data class ClientDto(
    val id: String,
    val status: String? = null,
    val integrationId: String? = null,
    val platform: String? = null,
    val appVersion: String? = null
)

object ClientDtoSerializer : KSerializer<ClientDto> by ClientDto.serializer()
