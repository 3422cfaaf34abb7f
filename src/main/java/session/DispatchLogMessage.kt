package session

/** The log lines of the in-app session change handling; [kind] says which step. */
class DispatchLogMessage(val owner: Any, val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> "InApp_UserSessionChangeHandler handleSyncData() : "
        1 -> "InApp_UserSessionChangeHandler handleSyncData() : failed"
        2 -> "InApp_UserSessionChangeHandler onSessionChanged() : failed"
        else -> "InApp_UserSessionChangeHandler updateFrequencyCapping() : "
    }
}
