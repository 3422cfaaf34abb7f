package rest.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Who sends a message, an activity or a postback: [role] is "appUser" for the user.
 */
@Serializable
data class AuthorDto(
    val role: String,
    val appUserId: String? = null,
    val client: ClientDto? = null,
    val subroles: List<String>? = null,
    val name: String? = null,
    val avatarUrl: String? = null
)

object AuthorDtoSerializer : KSerializer<AuthorDto> by AuthorDto.serializer()
