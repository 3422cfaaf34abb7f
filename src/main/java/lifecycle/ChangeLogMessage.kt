package lifecycle

/** Log text of an orientation change's handling; [kind] 5 its start, 4 the campaigns shown again. */
class ChangeLogMessage(private val source: Any?, private val notifyInstances: Boolean, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        4 -> "InApp_11.2.0_ConfigurationChangeHandler onConfigurationChanged() : will show campaigns again, notify instances: $notifyInstances"
        else -> "InApp_11.2.0_ConfigurationChangeHandler onConfigurationChanged() : notify instances: $notifyInstances"
    }
}
