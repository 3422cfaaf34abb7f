/*
 * Wraps a session token string as one kind of AuthCredential.
 */
package app.conversation.model

data class SessionToken(val value: String): AuthCredential()
