package app.condition

/** The attribute evaluator ([condition.evaluation.AttributeEvaluator]) under the name these callers use. */
typealias AttributeEvaluator = condition.evaluation.AttributeEvaluator
