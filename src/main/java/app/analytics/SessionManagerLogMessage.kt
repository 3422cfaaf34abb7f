package app.analytics

/** The log lines of the session manager [manager]; [kind] says which step. */
class SessionManagerLogMessage(val manager: Any, val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        16 -> "Core_SessionManager onSdkDisabled() : a new session starts if the app is in the foreground"
        else -> "Core_SessionManager : "
    }
}
