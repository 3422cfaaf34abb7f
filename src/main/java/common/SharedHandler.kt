package common

import app.condition.filter.AttributeFilter
import app.media.SdkFacade
import condition.evaluation.AttributeEvaluator
import kotlinx.serialization.json.JsonElement

/**
 * Kind 18 evaluates an attribute that is an array of numbers against a campaign's filter: the
 * SDK facade's filter evaluator does that job.
 */
class SharedHandler(@JvmField val kind: Int) : AttributeEvaluator {
    override fun evaluate(campaignAttributeFilter: AttributeFilter, trackedValue: JsonElement): Boolean =
        SdkFacade(kind).matchesCampaignFilter(campaignAttributeFilter, trackedValue)
}
