/*
 * Holds a connection request's inputs as nested immutable data classes, so two inputs compare
 * equal field by field, including the contents of their lists and maps.
 */
package session

/** What a connection request is built from: settings, user, sessions, environment, account and token. */
data class ConnectionInput(
    val settings: Settings,
    val user: User,
    val sessions: List<SessionData>,
    val environment: String?,
    val account: Account,
    val sessionToken: String?,
) {
    data class Settings(val subscription: Subscription, val keyPerson: KeyPerson)

    data class Subscription(
        val type: String?,
        val version: String?,
        val apiPin: String?,
        val requestId: String?,
        val events: List<String>,
    )

    data class KeyPerson(val api: String?)

    data class User(
        val restUserId: String?,
        val firstName: String?,
        val lastName: String?,
        val email: String?,
        val shopperLocale: String?,
        val loginTimestamp: Long?,
        val clientRestPayloadList: List<Any?>,
    )

    /**
     * One session's id and payload; payload values may be null, but the map itself may not.
     */
    data class SessionData(val id: String, val payload: Map<String, Any?>)

    data class Account(val isSuspended: Boolean)
}
