package request

/** The body of a connection request: the user, their sessions, the socket subscription and the auth. */
data class ConnectionRequest(
    val restUserId: String?,
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val shopperLocale: String?,
    val loginTimestamp: Long?,
    val clientRestPayloadList: List<Any?>,
    val sessionRestPayloadList: List<Any?>,
    val socketSubscriptionPayload: SocketSubscriptionPayload,
    val keyPersonPayload: KeyPersonPayload,
    val sessionToken: String?,
    val jwtAuthToken: String?,
    val isConnectionSuspended: Boolean,
)
