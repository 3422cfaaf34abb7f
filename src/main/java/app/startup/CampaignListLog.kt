package app.startup

/** A log text about a list of triggered campaigns, chosen by kind. */
class CampaignListLog(private val owner: Any, private val campaigns: List<*>, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        1 -> "TriggerEvaluator_CampaignEvaluator updateCampaigns() : campaigns to add: $campaigns"
        2 -> "TriggerEvaluator_CampaignEvaluator updateCampaigns() : campaigns to delete: $campaigns"
        else -> "TriggerEvaluator_TriggeredCampaignStore loadCampaigns() : $campaigns"
    }
}
