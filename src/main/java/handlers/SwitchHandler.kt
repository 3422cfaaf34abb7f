package handlers

import app.condition.filter.AttributeFilter
import app.transport.MultiRoleHolder
import com.moengage.condition.evaluator.internal.model.DateValueType
import com.moengage.condition.evaluator.internal.model.SupportedOperator
import condition.evaluation.AttributeEvaluator
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonPrimitive

/**
 * Kind 18 evaluates a date-time attribute (an instant in text) against the filter's date values,
 * each resolved by a date holder (MultiRoleHolder kind 7) from its text and value type: a count of
 * days back or ahead of now, or an instant. Without a filter value only EXISTS passes.
 */
class SwitchHandler(@JvmField val kind: Int) : AttributeEvaluator {
    override fun evaluate(campaignAttributeFilter: AttributeFilter, trackedValue: JsonElement): Boolean {
        val operator = campaignAttributeFilter.operator
        val filterValue = campaignAttributeFilter.value ?: return operator == SupportedOperator.EXISTS
        val valueType = campaignAttributeFilter.valueType ?: DateValueType.ABSOLUTE
        val tracked = MultiRoleHolder(trackedValue.jsonPrimitive.content, DateValueType.ABSOLUTE)
        val trackedDate = tracked.resolveDateTime()
        val filterDate = { MultiRoleHolder(filterValue.jsonPrimitive.content, valueType).resolveDateTime() }
        val now = { MultiRoleHolder("0", DateValueType.RELATIVE_PAST).resolveDateTime() }
        return when (operator) {
            SupportedOperator.IS, SupportedOperator.ON -> tracked.isSameDay(filterDate())
            SupportedOperator.BEFORE -> trackedDate < filterDate()
            SupportedOperator.AFTER -> trackedDate > filterDate()
            SupportedOperator.BETWEEN -> {
                val upper = campaignAttributeFilter.value1 ?: return false
                tracked.isWithin(filterDate(), MultiRoleHolder(upper.jsonPrimitive.content, valueType).resolveDateTime())
            }
            SupportedOperator.IN_THE_LAST ->
                tracked.isWithin(MultiRoleHolder(filterValue.jsonPrimitive.content, DateValueType.RELATIVE_PAST).resolveDateTime(), now())
            SupportedOperator.IN_THE_NEXT ->
                tracked.isWithin(now(), MultiRoleHolder(filterValue.jsonPrimitive.content, DateValueType.RELATIVE_FUTURE).resolveDateTime())
            SupportedOperator.TODAY -> tracked.isSameDay(now())
            SupportedOperator.EXISTS -> true
            else -> false
        }
    }
}
