package messages

import org.json.JSONArray

/** A log text of the campaign path manager about the filters of a path it turns into JSON. */
class PathArrayLog(private val owner: Any, private val filters: JSONArray, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> "TriggerEvaluator_3.0.0_CampaignPathManager buildJsonFromPath() : secondary filters: $filters"
        else -> "TriggerEvaluator_3.0.0_CampaignPathManager buildJsonFromPath() : primary filters: $filters"
    }
}
