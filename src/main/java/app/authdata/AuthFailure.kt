package app.authdata

/**
 * An authorization failure that stands in for a request's response: its error code, message and
 * headers, and the [credentials] the request was (or would have been) sent with.
 */
data class AuthFailure(
    val errorCode: Int,
    val errorMessage: String,
    val errorHeaders: Map<String, Any?>,
    val credentials: AuthCredentials,
)
