package app.trigger

/** The log texts of the triggered campaign store's failures at its top level, chosen by kind. */
class StoreErrorLog(private val store: Any, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> "TriggerEvaluator_TriggeredCampaignStore saveCampaign() : "
        else -> "TriggerEvaluator_TriggeredCampaignStore loadCampaigns() : "
    }
}
