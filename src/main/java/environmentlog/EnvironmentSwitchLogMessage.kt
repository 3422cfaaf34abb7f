package environmentlog

/** Log text of an environment switch being reported to the state observers. */
class EnvironmentSwitchLogMessage(private val kind: Int) : functions.LogMessageSupplier {
    override fun invoke(): Any = "Core_EnvironmentSwitch notifyStateChange() : environment switched"
}
