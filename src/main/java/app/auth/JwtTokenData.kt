package app.auth

/**
 * Holds a JWT token, the user it belongs to and whether it is active.
 */
data class JwtTokenData(
    val token: String,
    val userIdentifier: String,
    val isActive: Boolean
)
