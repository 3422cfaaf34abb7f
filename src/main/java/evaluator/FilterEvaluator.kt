package evaluator

import app.condition.filter.AttributeFilter
import kotlinx.serialization.json.JsonElement

/** Decides whether an attribute's value passes a campaign's attribute filter. */
interface FilterEvaluator {
    fun matchesCampaignFilter(campaignAttributeFilter: AttributeFilter, attributeValue: JsonElement): Boolean
}
