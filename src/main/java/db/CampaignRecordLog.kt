package db

/** A log text of the triggered campaign store about a record it writes. */
class CampaignRecordLog(private val storage: Any, private val record: Any, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> "TriggerEvaluator_TriggeredCampaignStore insertCampaign() : $record"
        else -> "TriggerEvaluator_TriggeredCampaignStore updateCampaign() : $record"
    }
}
