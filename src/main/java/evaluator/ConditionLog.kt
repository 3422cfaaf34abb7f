package evaluator

import functions.LogMessageSupplier

/** The log line of a numeric array filter that gives up early; [kind] says why. */
class ConditionLog(val evaluator: Any, val kind: Int) : LogMessageSupplier {
    override fun invoke(): Any = when (kind) {
        0 -> "ConditionEvaluator matchesCampaignFilter() : no filter value, only exists can match"
        1 -> "ConditionEvaluator matchesCampaignFilter() : the attribute array is empty"
        2 -> "ConditionEvaluator matchesCampaignFilter() : a range filter has no upper bound"
        else -> "ConditionEvaluator matchesCampaignFilter() : the operator is not supported for a numeric array"
    }
}
