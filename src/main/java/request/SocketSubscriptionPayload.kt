package request

/** What the socket subscribes to, for which app and socket. */
data class SocketSubscriptionPayload(
    val type: String?,
    val version: String?,
    val apiPin: String?,
    val requestId: String?,
    val events: List<String>,
    val appId: String,
    val socketId: String?,
)
