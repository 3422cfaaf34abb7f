package request

/** How a connection request authenticates: with a JWT, a session token, or not at all. */
sealed class AuthenticationType

class JwtAuthentication(val token: String) : AuthenticationType()

class SessionTokenAuthentication(val token: String) : AuthenticationType()

object NoAuthentication : AuthenticationType()
