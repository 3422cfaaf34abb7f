package db

/** The log texts of the triggered campaign store's failures, chosen by kind. */
class StorageErrorLog(private val storage: Any, private val kind: Int) : () -> Any {
    override fun invoke(): Any = "TriggerEvaluator_TriggeredCampaignStore : " + when (kind) {
        0 -> "loadTriggerPath() : "
        1 -> "loadForModule() : "
        2 -> "hasCampaign() : "
        4 -> "deleteCampaign() : "
        5 -> "deleteForModule() : "
        6 -> "loadAll() : "
        7 -> "insertCampaign() : "
        else -> "updateCampaign() : "
    }
}
