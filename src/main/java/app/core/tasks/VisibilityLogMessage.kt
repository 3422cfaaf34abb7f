package app.core.tasks

/** A log text of the in-app state about whether an in-app is visible. */
class VisibilityLogMessage(private val visible: Boolean, private val kind: Int) : () -> Any {
    override fun invoke(): Any = "InApp_11.2.0_InAppModuleManager setInAppVisible() : $visible"
}
