package app.sdk

/** The token that authorises the instance's requests, when it has one. */
data class RequestAuth(val authorizationToken: String?)
