package messages

/** Log text of an attribute filter's evaluation by [owner]: 4 when the attribute is missing. */
class FilterLogMessage(val owner: Any, val kind: Int) : functions.LogMessageSupplier {
    override fun invoke(): Any = when (kind) {
        4 -> "ConditionEvaluator matches() : attribute is missing"
        else -> "ConditionEvaluator matches() : "
    }
}
