package messages

import functions.LogMessageSupplier

/** A log line about a filter that [owner] evaluates against [value]; [kind] says which. */
class FilterLogMessage(val kind: Int, val owner: Any, val value: Any?) : LogMessageSupplier {
    override fun invoke(): Any = when (kind) {
        22 -> "ConditionEvaluator matchesCampaignFilter() : numeric array attribute value: $value"
        else -> "ConditionEvaluator : $value"
    }
}
