package filters

import org.json.JSONArray

/** A log text of the campaign path manager about the filters it builds nodes from. */
class PathFilterNodesLog(
    private val owner: Any,
    private val filters: JSONArray,
    private val filterOperator: String,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        16 -> "TriggerEvaluator_3.0.0_CampaignPathManager buildPathFromJson() : filter operator: $filterOperator, filters: $filters"
        else -> "TriggerEvaluator_3.0.0_CampaignPathManager : $filters"
    }
}
