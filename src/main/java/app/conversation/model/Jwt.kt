package app.conversation.model

/**
 * A class implementation for authentication credential with JWT token
 *
 * @param value
 * The parameter to set [Jwt] when setting authentication credential
 */
data class Jwt(val value: String) : AuthCredential()
