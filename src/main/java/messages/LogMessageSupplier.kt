package messages

/** Log text of an attribute filter's evaluation by [owner]: 12 the attributes it gets, 13 its result. */
class LogMessageSupplier(val kind: Int, val owner: Any, val value: Any?) : functions.LogMessageSupplier {
    override fun invoke(): Any = when (kind) {
        12 -> "ConditionEvaluator matches() : attributes: $value"
        else -> "ConditionEvaluator matches() : result: $value"
    }
}
