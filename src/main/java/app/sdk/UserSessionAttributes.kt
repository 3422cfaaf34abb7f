package app.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The current session that the in-app meta request tells the backend of: its id and start time. */
@Serializable
data class UserSessionAttributes(
    @SerialName("session_id") val sessionId: String,
    @SerialName("start_time") val startTime: String,
)
