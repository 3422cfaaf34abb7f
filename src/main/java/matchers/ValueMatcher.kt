/*
 * Checks a tracked string against a campaign's attribute filter. Single-value operators use the
 * filter value as one string; list operators read it as a JSON array.
 */
package matchers

import app.condition.filter.AttributeFilter
import com.moengage.condition.evaluator.internal.model.SupportedOperator
import condition.evaluation.AttributeEvaluator
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

/**
 * Evaluates a string attribute. Without a filter value or case flag only EXISTS passes; the
 * "in the following" operators pass when any of the listed values does.
 */
class ValueMatcher : AttributeEvaluator {
    override fun evaluate(campaignAttributeFilter: AttributeFilter, trackedValue: JsonElement): Boolean {
        val operator = campaignAttributeFilter.operator
        val filterValue = campaignAttributeFilter.value
        val caseSensitive = campaignAttributeFilter.caseSensitive
        // If the filter has no value or no case flag, it can only check that the attribute is
        // present, so every other operator fails.
        if (filterValue == null || caseSensitive == null) return operator == SupportedOperator.EXISTS
        val ignoreCase = !caseSensitive
        // Reading the tracked value as a JSON primitive throws if it is an array or object, so
        // such a value does not simply fail the match.
        val tracked = trackedValue.jsonPrimitive.content
        val expected = { filterValue.jsonPrimitive.content }
        // For example, IN with ["a","b"], tracked "B" and the case flag false passes on "b".
        val anyOf = { test: (String) -> Boolean -> filterValue.jsonArray.any { test(it.jsonPrimitive.content) } }
        return when (operator) {
            SupportedOperator.IS -> tracked.equals(expected(), ignoreCase)
            SupportedOperator.IN -> anyOf { tracked.equals(it, ignoreCase) }
            SupportedOperator.CONTAINS -> tracked.contains(expected(), ignoreCase)
            SupportedOperator.CONTAINS_IN_THE_FOLLOWING -> anyOf { tracked.contains(it, ignoreCase) }
            SupportedOperator.STARTS_WITH -> tracked.startsWith(expected(), ignoreCase)
            SupportedOperator.STARTS_WITH_IN_THE_FOLLOWING -> anyOf { tracked.startsWith(it, ignoreCase) }
            SupportedOperator.ENDS_WITH -> tracked.endsWith(expected(), ignoreCase)
            SupportedOperator.ENDS_WITH_IN_THE_FOLLOWING -> anyOf { tracked.endsWith(it, ignoreCase) }
            // EMPTY ignores the filter value, but the early return above still makes it fail when
            // the value or the case flag is missing.
            SupportedOperator.EMPTY -> tracked.isEmpty()
            SupportedOperator.EXISTS -> true
            else -> false
        }
    }
}
