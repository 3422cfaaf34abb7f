package app.auth2

/** The details of an authentication error reported to the app. */
data class ErrorPayload(val code: Int, val message: String)
