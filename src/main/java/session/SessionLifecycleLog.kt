package session

/** Logs that the session changed, with the in-app [controller] that hears it. */
class SessionLifecycleLog(val owner: Any, val controller: Any) : () -> Any {
    override fun invoke(): Any = "InApp_UserSessionChangeHandler onSessionChanged() : controller: $controller"
}
