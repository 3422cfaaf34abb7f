package app.authdata

/** The JWT [token] and the user it was issued for, as a request carried them. */
data class AuthCredentials(val token: String, val userIdentifier: String)
