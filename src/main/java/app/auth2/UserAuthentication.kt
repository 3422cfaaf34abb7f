package app.auth2

/** A user's authentication that the plugin hands in: a JWT [token] for [userIdentifier]. */
data class UserAuthentication(val token: String, val userIdentifier: String)
