package rest.model

import kotlinx.serialization.Serializable

/**
 * The body of a login: the external id the JWT names and, when an anonymous user is logged in on
 * this device, its id and session token.
 */
@Serializable
internal data class LoginRequestDto(
    val userId: String,
    val appUserId: String?,
    val sessionToken: String?,
    val client: ClientDto
)
