package analytics

/** The user's current session: its id, its start time (ISO text) and where it came from. */
class UserSession(
    @JvmField val sessionId: String,
    @JvmField val startTime: String,
    @JvmField val trafficSource: TrafficSource?,
)
