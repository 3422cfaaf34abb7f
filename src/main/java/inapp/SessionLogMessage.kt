package inapp

/** The log lines of the in-app session sync run by [controller]; [kind] says which step. */
class SessionLogMessage(val controller: Any, val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        5 -> "InApp_SessionSync onSessionSync() : failed"
        else -> "InApp_SessionSync onSessionSync() : "
    }
}
