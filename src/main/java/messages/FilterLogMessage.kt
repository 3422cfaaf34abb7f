package messages

/**
 * Log text of an attribute filter's evaluation by [owner]: 4 when the attribute is missing, 22 the
 * attribute [value] that an array filter evaluates.
 */
class FilterLogMessage(val owner: Any, val kind: Int, val value: Any? = null) : functions.LogMessageSupplier {
    constructor(kind: Int, owner: Any, value: Any?) : this(owner, kind, value)

    override fun invoke(): Any = when (kind) {
        4 -> "ConditionEvaluator matches() : attribute is missing"
        22 -> "ConditionEvaluator matches() : attribute value: $value"
        else -> "ConditionEvaluator matches() : "
    }
}
