package app.inapp.logs

/** Log texts of the in-app state, chosen by kind. */
class StateLogMessage(private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        26 -> "InApp_11.2.0_InAppModuleManager clearState() : "
        27 -> "InApp_11.2.0_InAppModuleManager addInAppToViewHierarchy() : "
        else -> "InApp_11.2.0_InAppModuleManager : "
    }
}
