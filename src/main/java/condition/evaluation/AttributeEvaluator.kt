package condition.evaluation

import app.condition.filter.AttributeFilter
import kotlinx.serialization.json.JsonElement

/** Decides whether a tracked attribute's value passes a campaign's attribute filter, for one data type. */
interface AttributeEvaluator {
    fun evaluate(campaignAttributeFilter: AttributeFilter, trackedValue: JsonElement): Boolean
}
