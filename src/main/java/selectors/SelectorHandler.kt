package selectors

import app.condition.filter.AttributeFilter
import com.moengage.condition.evaluator.internal.model.SupportedOperator
import condition.evaluation.AttributeEvaluator
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.jsonPrimitive

/**
 * Kind 18 evaluates a boolean attribute: IS passes when the tracked value equals the filter's,
 * EXISTS always; without a filter value only EXISTS passes.
 */
class SelectorHandler(@JvmField val kind: Int) : AttributeEvaluator {
    override fun evaluate(campaignAttributeFilter: AttributeFilter, trackedValue: JsonElement): Boolean {
        val operator = campaignAttributeFilter.operator
        val filterValue = campaignAttributeFilter.value ?: return operator == SupportedOperator.EXISTS
        return when (operator) {
            SupportedOperator.IS -> trackedValue.jsonPrimitive.boolean == filterValue.jsonPrimitive.boolean
            SupportedOperator.EXISTS -> true
            else -> false
        }
    }
}
