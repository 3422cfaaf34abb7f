package db

/** A log text of the triggered campaign store about a module's rows. */
class ModuleLog(private val storage: Any, private val module: Any, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> "TriggerEvaluator_TriggeredCampaignStore loadForModule() : module: $module"
        else -> "TriggerEvaluator_TriggeredCampaignStore deleteForModule() : module: $module"
    }
}
