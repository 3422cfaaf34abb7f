package inapp

/** The log lines of [controller] showing the campaigns bound to the app's new context; [kind] says which step. */
class ControllerLogMessage(val controller: Any, val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        7 -> "InApp_InAppController onAppContextChanged() : showing campaigns of the new context"
        8 -> "InApp_InAppController onAppContextChanged() : no current context"
        else -> "InApp_InAppController onAppContextChanged() : failed"
    }
}
