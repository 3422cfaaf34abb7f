package db

/** A log text of the triggered campaign store about whether a campaign is stored. */
class TriggerPathLog(private val storage: Any, private val campaignId: String, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> "TriggerEvaluator_TriggeredCampaignStore hasCampaign() : campaignId: $campaignId"
        1 -> "TriggerEvaluator_TriggeredCampaignStore hasCampaign() : $campaignId is stored"
        else -> "TriggerEvaluator_TriggeredCampaignStore hasCampaign() : $campaignId is not stored"
    }
}
