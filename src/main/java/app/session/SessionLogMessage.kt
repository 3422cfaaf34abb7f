package app.session

/** The session manager's log texts, by [type]. */
class SessionLogMessage(private val sessionManager: Any?, private val type: Int) : () -> Any {
    override fun invoke(): Any = "Core_AnalyticsHandler " + when (type) {
        15 -> "onLogout() : starting a new session"
        else -> ": "
    }
}
