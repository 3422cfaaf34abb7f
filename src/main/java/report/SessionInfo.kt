package report

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The session a report batch was made in. */
@Serializable
class SessionInfo(@SerialName("session_id") val sessionId: String, @SerialName("start_time") val startTime: String)
