package app.inapp.log2

/** Log texts of the in-app state when it is reset, chosen by kind. */
class StateResetMessage(private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> "InApp_11.2.0_InAppModuleManager clearAllProcessing() : "
        1 -> "InApp_11.2.0_InAppModuleManager onActivityChanged() : resetting the processing state"
        2 -> "InApp_11.2.0_InAppModuleManager onActivityChanged() : "
        3 -> "InApp_11.2.0_InAppModuleManager resetInstanceState() : "
        else -> "InApp_11.2.0_InAppModuleManager resetInstanceState() : failed"
    }
}
