package session

/** A user's session as the SDK's listeners hear of it: its id and when it started (epoch ms). */
data class UserSessionData(val sessionId: String, val startTime: Long)
