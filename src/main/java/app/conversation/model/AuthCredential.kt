package app.conversation.model

/**
 * A credential that identifies the user to the backend: a [SessionToken] or a [Jwt].
 */
sealed class AuthCredential
